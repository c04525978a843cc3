/*
 * Getter-only holder; Gson sets the fields directly, and data stays null when the response has
 * none.
 */
package com.bellator.psc.activity.home.bindmerchant.model.response;

/**
 * 创建总店接口的返回（Gson 解析）：总店的 master_id。
 */
public class MainMerchantRep {

    private DataBean data;

    public DataBean getData() { return data; }

    public static class DataBean {
        private String master_id;

        public String getMaster_id() { return master_id; }
    }
}
