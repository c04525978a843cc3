/*
 * Plain pair of strings with no logic.
 */
package com.bellator.psc.data.message;

/**
 * H5 页面要求弹出的操作项：显示的文字和点击后回传给页面的参数。
 */
public class FaceActions {

    /**
     * Spelled lable to match the key the page sends; renaming the field would break binding.
     */
    private String lable;
    private String callbackParams;

    public String getLable() {
        return lable;
    }

    public void setLable(String lable) {
        this.lable = lable;
    }

    public String getCallbackParams() {
        return callbackParams;
    }

    public void setCallbackParams(String callbackParams) {
        this.callbackParams = callbackParams;
    }
}
