/*
 * Response holder; data is null when the response has no data object, so it must be checked before
 * reading master_id or root_id.
 */
package com.bellator.psc.activity.home.bindmerchant.model.response;

/**
 * 创建门店接口的返回：新门店的 master_id 和所属总店的 root_id。
 */
public class ChildMerchantRep {

    private DataBean data;

    public DataBean getData() { return data; }
    public void setData(DataBean data) { this.data = data; }

    public static class DataBean {
        private String master_id;
        private String root_id;

        public String getMaster_id() { return master_id; }
        public void setMaster_id(String master_id) { this.master_id = master_id; }
        public String getRoot_id() { return root_id; }
        public void setRoot_id(String root_id) { this.root_id = root_id; }
    }
}
