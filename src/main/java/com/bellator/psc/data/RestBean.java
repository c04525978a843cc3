/*
 * The gateway's response envelope: a result string and a message.
 */
package com.bellator.psc.data;

/**
 * 网关（HaowaRestful）返回的外壳：result 为 "success"（HaowaRestful.SUCCESS）表示成功，result_msg 是提示信息。
 */
public class RestBean {

    /**
     * result is a String, so success is tested by string comparison. Any value other than
     * "success", null included, means failure.
     */
    private String result;
    private String result_msg;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getResult_msg() {
        return result_msg;
    }

    public void setResult_msg(String result_msg) {
        this.result_msg = result_msg;
    }
}
