/*
 * Reuses LoginResponse's token bean as its data, so refreshed and login tokens share one shape and
 * can be handled by the same code.
 */
package com.bellator.psc.data.login;

import com.bellator.psc.data.BaseResponse;

/**
 * 刷新 token 的返回结果，data 里是新的 token、refresh_code 和有效秒数 expires_in。
 */
public class TokenRefreshResponse extends BaseResponse {

    private LoginResponse.DataBean.Token_dataBean data;

    public LoginResponse.DataBean.Token_dataBean getData() { return data; }
    public void setData(LoginResponse.DataBean.Token_dataBean data) { this.data = data; }
}
