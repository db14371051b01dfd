package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the payment SDK's pay task (billing is not rebuilt): it takes no money and answers
 * "not paid" (resultStatus 6001, the payment was left) to every order. Only test code, in this
 * package, may set paid.
 */
public class PayTask {
    static boolean paid;

    public PayTask(Activity activity) {
    }

    /** Answers resultStatus "9000" when paid, "6001" when not, with a memo. */
    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", paid ? "9000" : "6001");
        result.put("memo", paid ? "支付成功" : "支付未完成");
        result.put("result", paid ? orderInfo : "");
        return result;
    }
}
