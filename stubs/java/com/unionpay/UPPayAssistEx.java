// Billing stand-in for the UnionPay SDK's entry point (com.unionpay), which no registry serves.
// It opens the given pay screen (the stand-in com.unionpay.uppay.PayActivity) for a result, with
// request code 10, which is the one OrderPay reads UnionPay's answer under.
package com.unionpay;

import android.app.Activity;
import android.content.Intent;

public class UPPayAssistEx {

    public static final int REQUEST_CODE = 10;

    public static void startPayByJAR(Activity activity, Class<?> payActivity, String spId,
            String sysProvider, String tn, String serverMode) {
        Intent intent = new Intent(activity, payActivity);
        intent.putExtra("tn", tn);
        intent.putExtra("mode", serverMode);
        activity.startActivityForResult(intent, REQUEST_CODE);
    }
}
