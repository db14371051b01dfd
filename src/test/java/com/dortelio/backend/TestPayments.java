package com.dortelio.backend;

/**
 * Test code only: records on the stand-in that a user has paid for a VIP product until end
 * (seconds), as a payment provider would tell the real backend. Nothing in the app can do this.
 */
public final class TestPayments {
    public static void paidVip(Backend backend, String userid, String product, long end) {
        backend.state.user(userid).getAsJsonObject("vip").addProperty(product, end);
    }
}
