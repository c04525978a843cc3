// Stand-in for the Alipay SDK's com.alipay.sdk.util.H5PayResultModel.
// Not the vendor SDK: the result the stand-in PayTask gives for an intercepted H5 payment page.
package com.alipay.sdk.util;

public class H5PayResultModel {
    private final String mResultCode;
    private final String mReturnUrl;

    public H5PayResultModel(String resultCode, String returnUrl) {
        mResultCode = resultCode;
        mReturnUrl = returnUrl;
    }

    /** "6001": the payment was not made (cancelled). */
    public String getResultCode() {
        return mResultCode;
    }

    /** Page to show after the payment; empty when there is none. */
    public String getReturnUrl() {
        return mReturnUrl;
    }
}
