package com.bellator.psc.data;

/**
 * 服务器返回的公共外壳：result 是否成功，code 错误码（如 40001~40003 表示 token 失效），msg 提示信息。
 * Response&lt;T&gt; 在此基础上加 data。
 */
public class BaseResponse {

    private boolean result;
    private int code;
    private String msg;

    public boolean isResult() {
        return result;
    }

    public void setResult(boolean result) {
        this.result = result;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * A null response (a request that failed or could not be parsed) counts as failure.
     */
    public static boolean isSuccess(BaseResponse response) {
        return response != null && response.isResult();
    }
}
