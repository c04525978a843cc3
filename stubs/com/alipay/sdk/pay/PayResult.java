// Stand-in for com.alipay.sdk.pay.PayResult, the helper from Alipay's demo that reads the map
// PayTask.payV2 answers. Not vendor code: written from how the app reads it.
package com.alipay.sdk.pay;

import java.util.Map;

public class PayResult {
    private String resultStatus;
    private String result;

    public PayResult(Map<String, String> rawResult) {
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
    }

    /** "9000" means paid. */
    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
