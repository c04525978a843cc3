/*
 * Read-only order detail response. The outer class holds a list of ListBean entries, and each
 * entry groups a product list with one SCMOrderDetailBean and one DepotBean, which the entry
 * getters return as stored.
 */
package com.bellator.psc.main.bean.request;

import com.bellator.psc.main.bean.goods.PscOrderProduct;

import java.util.List;

/**
 * 订单详情：list 每项是一个配送包裹（商品、供应链订单信息、配送仓库）。
 */
public class PscOrderDetailRes {

    private List<ListBean> list;

    public static class ListBean {

        private List<PscOrderProduct> product;
        /**
         * The field name starts with capitals, and its getter keeps that spelling as
         * getSCMOrderDetail.
         */
        private SCMOrderDetailBean SCMOrderDetail;
        private DepotBean depot;

        public List<PscOrderProduct> getProduct() {
            return product;
        }

        public SCMOrderDetailBean getSCMOrderDetail() {
            return SCMOrderDetail;
        }

        public DepotBean getDepot() {
            return depot;
        }
    }

    /**
     * 供应链订单信息：配送时段、状态、预计发货时间（时间戳）、运费、押金。
     */
    public static class SCMOrderDetailBean {

        /**
         * Every field is a String, including the prices and the expected date, so callers must
         * parse them before computing or formatting.
         */
        private String delivery_time_type;
        private String status;
        private String expected_delivery_date;
        private String express_price;
        private String deposit_price;

        public String getDelivery_time_type() {
            return delivery_time_type;
        }

        public String getStatus() {
            return status;
        }

        public String getExpected_delivery_date() {
            return expected_delivery_date;
        }

        public String getExpress_price() {
            return express_price;
        }

        public String getDeposit_price() {
            return deposit_price;
        }
    }

    public static class DepotBean {

        /**
         * Only the depot name is kept for each package.
         */
        private String depot_name;

        public String getDepot_name() {
            return depot_name;
        }
    }
}
