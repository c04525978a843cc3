/*
 * Wraps new bind data one level deeper, under data.bind_data; unlike the login replies it does not
 * extend BaseResponse, so it carries no fields from that class.
 */
package com.bellator.psc.data.merchant;

import com.bellator.psc.data.login.BindDataBean;

/**
 * 绑定或创建商户后的返回：data.bind_data 是新的绑定信息，用来刷新登录用户。
 */
public class BindResponse {

    private DataBean data;

    public DataBean getData() { return data; }
    public void setData(DataBean data) { this.data = data; }

    public static class DataBean {
        private BindDataBean bind_data;

        public BindDataBean getBind_data() { return bind_data; }
        public void setBind_data(BindDataBean bind_data) { this.bind_data = bind_data; }
    }
}
