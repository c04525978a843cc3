// Stand-in for the Alipay SDK's com.alipay.sdk.app.H5PayCallback.
// Not the vendor SDK: told the outcome of an H5 payment page that the stand-in PayTask took over.
package com.alipay.sdk.app;

import com.alipay.sdk.util.H5PayResultModel;

public interface H5PayCallback {
    void onPayResult(H5PayResultModel result);
}
