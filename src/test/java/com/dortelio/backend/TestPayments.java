package com.dortelio.backend;

import com.google.gson.JsonObject;

/**
 * Test code only: records on the stand-in what a user has paid for, as a payment provider would tell the real
 * backend. Nothing in the app can do this.
 */
public final class TestPayments {
    /** A VIP product, until end (seconds). */
    public static void paidVip(Backend backend, String userid, String product, long end) {
        backend.state.user(userid).getAsJsonObject("vip").addProperty(product, end);
    }

    /** Coins, added to the balance. */
    public static void paidCoins(Backend backend, String userid, int coins) {
        JsonObject user = backend.state.user(userid);
        user.addProperty("balance", ChatApi.balance(user) + coins);
    }
}
