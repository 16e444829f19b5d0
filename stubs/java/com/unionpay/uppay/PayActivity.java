// Billing stand-in for the UnionPay SDK's pay screen (com.unionpay.uppay), which no registry
// serves. There is no bank here: it answers unpaid at once, the extra "pay_result" = "fail", and
// closes. Only a test's own call (setNextPayResultForTest, e.g. "success" or "cancel") sets
// another answer, for the next payment alone.
package com.unionpay.uppay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class PayActivity extends Activity {

    public static final String UNPAID_RESULT = "fail";

    private static String nextResult = UNPAID_RESULT;

    /** For tests only: the answer of the next payment; later ones answer unpaid again. */
    public static void setNextPayResultForTest(String payResult) {
        nextResult = payResult;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent data = new Intent();
        data.putExtra("pay_result", nextResult);
        nextResult = UNPAID_RESULT;
        setResult(RESULT_OK, data);
        finish();
    }
}
