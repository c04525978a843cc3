/*
 * Read-only holder for one after-sale refund entry. It pairs the refund request, with its status
 * and returned products, with the original order's delivery time type; each field has only a
 * getter.
 */
package com.bellator.psc.main.bean.service;

import java.util.List;

/**
 * 售后（退款）单：order_return 是退款申请，order_detail 是原订单。
 */
public class PscServiceRefuntOrder {

    private OrderReturnBean order_return;
    private OrderDetailBean order_detail;

    public OrderReturnBean getOrder_return() {
        return order_return;
    }

    public OrderDetailBean getOrder_detail() {
        return order_detail;
    }

    /**
     * 退款申请：status 见 PscServiceType。
     */
    public static class OrderReturnBean {

        private int id;
        /**
         * Request-level status code. PscServiceType.valueOf(int) decodes it, and any code outside
         * 1 to 4 gives SERVICE_NONE rather than null.
         */
        private int status;
        private List<ProductsBean> products;

        public int getId() {
            return id;
        }

        public int getStatus() {
            return status;
        }

        public List<ProductsBean> getProducts() {
            return products;
        }

        public static class ProductsBean {

            private String name;
            private String cover;
            /**
             * Per-product status, an int kept apart from the request-level status above.
             */
            private int status;

            public String getName() {
                return name;
            }

            public String getCover() {
                return cover;
            }

            public int getStatus() {
                return status;
            }
        }
    }

    public static class OrderDetailBean {

        /**
         * Kept as a String and not parsed or mapped to any enum here.
         */
        private String delivery_time_type;

        public String getDelivery_time_type() {
            return delivery_time_type;
        }
    }
}
