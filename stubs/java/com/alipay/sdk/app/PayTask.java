// Billing stand-in for the Alipay SDK's PayTask (com.alipay.sdk.app), which no registry serves.
// There is no wallet here: pay() answers unpaid, status UNPAID_STATUS, in the result string
// "resultStatus={status};memo={...};result={}". OrderPay counts only 9000 and 8000 as paid. Only a
// test's own call (setNextResultStatusForTest) sets another status, for the next payment alone.
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {

    /** Cancelled: not paid. */
    public static final String UNPAID_STATUS = "6001";

    private static volatile String nextStatus = UNPAID_STATUS;

    /**
     * The activity is ignored here; the Alipay SDK opens its checkout from it.
     */
    public PayTask(Activity activity) {
    }

    /** For tests only: the status that the next pay() answers; later ones answer unpaid again. */
    public static void setNextResultStatusForTest(String status) {
        nextStatus = status;
    }

    public String pay(String payInfo) {
        String status = nextStatus;
        nextStatus = UNPAID_STATUS;
        String memo = UNPAID_STATUS.equals(status) ? "not paid: no wallet" : "";
        return "resultStatus={" + status + "};memo={" + memo + "};result={}";
    }
}
