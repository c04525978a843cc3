/*
 * Holds one brand entry together with a merchant list and the response data it belongs to. The
 * fields are plain, with get/set accessors and no logic. All three fields are package-visible and
 * can be read directly as well as through the getters.
 */
package com.bellator.psc.activity.home.bindmerchant.model.bean;

import com.bellator.psc.activity.home.bindmerchant.model.response.MerchantListRep;

import java.util.ArrayList;

public class ContactMerchantBean {
    MerchantListRep.DataBean.BrandListBean brandBean;
    /**
     * Declared as ArrayList rather than List, so callers must pass that concrete type.
     */
    ArrayList<MerchantListRep.DataBean.MerchantListBean> merchantListBeanList;
    MerchantListRep.DataBean dataBean;
    /**
     * All fields stay null until their setters are called.
     */
    public ContactMerchantBean() {

    }

    public MerchantListRep.DataBean.BrandListBean getBrandBean() {
        return brandBean;
    }

    public void setBrandBean(MerchantListRep.DataBean.BrandListBean brandBean) {
        this.brandBean = brandBean;
    }

    public ArrayList<MerchantListRep.DataBean.MerchantListBean> getMerchantListBeanList() {
        return merchantListBeanList;
    }

    public void setMerchantListBeanList(ArrayList<MerchantListRep.DataBean.MerchantListBean> merchantListBeanList) {
        this.merchantListBeanList = merchantListBeanList;
    }

    public MerchantListRep.DataBean getDataBean() {
        return dataBean;
    }

    public void setDataBean(MerchantListRep.DataBean dataBean) {
        this.dataBean = dataBean;
    }
}
