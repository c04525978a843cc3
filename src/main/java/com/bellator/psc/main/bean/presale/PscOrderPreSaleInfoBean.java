/*
 * Read-only detail view of one presale order, split into two nested holders that the outer getters
 * return as stored. Every money value in OrderBean and ProductBean is a String, so callers parse
 * them before arithmetic. remain_time is the only int. No class here has setters, so the values
 * arrive without calls into this code.
 */
package com.bellator.psc.main.bean.presale;

/**
 * 预售订单详情：order 是订单（金额为字符串，remain_time 为剩余支付秒数，created 为时间戳），
 * product 是所订商品。
 */
public class PscOrderPreSaleInfoBean {

    private OrderBean order;
    private ProductBean product;

    public OrderBean getOrder() {
        return order;
    }

    public ProductBean getProduct() {
        return product;
    }

    /**
     * Order-level values. Amounts, the creation time and the delivery time are all kept as
     * strings.
     */
    public static class OrderBean {

        private String id;
        private String sn;
        private String created;
        private String pay_type;
        private String need_pay;
        private String pre_pay;
        private String tail_pay;
        private String express_price;
        private String remark;
        private String send_time;
        /**
         * An int, unlike the string amounts beside it, so a missing value reads as 0 instead of
         * null.
         */
        private int remain_time;

        public String getId() {
            return id;
        }

        public String getSn() {
            return sn;
        }

        public String getCreated() {
            return created;
        }

        public String getPay_type() {
            return pay_type;
        }

        public String getNeed_pay() {
            return need_pay;
        }

        public String getPre_pay() {
            return pre_pay;
        }

        public String getTail_pay() {
            return tail_pay;
        }

        public String getExpress_price() {
            return express_price;
        }

        public String getRemark() {
            return remark;
        }

        public String getSend_time() {
            return send_time;
        }

        public int getRemain_time() {
            return remain_time;
        }
    }

    /**
     * Product snapshot for the order. num and presale_price are Strings here, unlike the numeric
     * fields of PscPreSaleBean.
     */
    public static class ProductBean {

        private String name;
        private String cover;
        private String sku_name;
        private String presale_price;
        private String num;

        public String getName() {
            return name;
        }

        public String getCover() {
            return cover;
        }

        public String getSku_name() {
            return sku_name;
        }

        public String getPresale_price() {
            return presale_price;
        }

        public String getNum() {
            return num;
        }
    }
}
