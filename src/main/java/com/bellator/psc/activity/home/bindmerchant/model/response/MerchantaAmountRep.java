/*
 * Response model for the shop-opening fee request, holding a store count and a price.
 */
package com.bellator.psc.activity.home.bindmerchant.model.response;

/**
 * 开店费用接口的返回：num 已有门店数，price 新开一家的价格（数字字符串）。
 */
public class MerchantaAmountRep {

    /**
     * Stays null until parsing or setData fills it, so check it before calling getNum or getPrice.
     */
    private DataBean data;

    public DataBean getData() { return data; }
    public void setData(DataBean data) { this.data = data; }

    public static class DataBean {
        private int num;
        private String price;

        public int getNum() { return num; }
        public void setNum(int num) { this.num = num; }
        public String getPrice() { return price; }
        public void setPrice(String price) { this.price = price; }
    }
}
