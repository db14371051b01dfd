package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the payment SDK's pay task (billing is not rebuilt): it takes no money and answers
 * "not paid" (resultStatus 6001, the payment was left) to every order.
 */
public class PayTask {

    public PayTask(Activity activity) {
    }

    /** Always answers resultStatus "6001" with its memo: nothing is paid. */
    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("memo", "支付未完成");
        result.put("result", "");
        return result;
    }
}
