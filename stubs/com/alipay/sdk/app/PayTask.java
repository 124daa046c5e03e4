/*
 * Stand-in for the Alipay SDK's PayTask (a billing service, not rebuilt). It takes the order
 * string the platform server hands out as "android_params" and answers like the SDK does, on the
 * calling thread, with a result map. Billing is not rebuilt: every order is answered unpaid
 * (resultStatus "6001", the user left the cashier), and an empty order string as a bad order
 * (resultStatus "4000"). The real payment state stays with the platform server's order.
 */
package com.alipay.sdk.app;

import android.app.Activity;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    private final Activity activity;

    public PayTask(Activity activity) {
        this.activity = activity;
    }

    /** Pays orderInfo; answers resultStatus, memo and result. */
    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        Map<String, String> result = new HashMap<>();
        if (activity == null || TextUtils.isEmpty(orderInfo)) {
            result.put("resultStatus", "4000");
            result.put("memo", "order error");
        } else {
            result.put("resultStatus", "6001");
            result.put("memo", "unpaid");
        }
        result.put("result", "");
        return result;
    }
}
