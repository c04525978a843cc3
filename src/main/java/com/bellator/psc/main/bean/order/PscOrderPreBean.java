/*
 * Describes a pre-order summary that Gson fills from a JSON response. It holds top-level totals
 * for the whole checkout, a list of products that cannot be ordered, and one OrderListBean per
 * depot group. Each group carries its own totals, delivery window, products and baskets. Field
 * names are the JSON keys themselves, so renaming a field changes the wire format. Every amount
 * and count is kept as text exactly as received and nothing here adds, checks or converts them, so
 * callers must parse before doing arithmetic and must handle null when a key is missing.
 */
package com.bellator.psc.main.bean.order;

import com.google.gson.annotations.JsonAdapter;
import com.bellator.psc.util.StringTypeAdapter;

import java.util.List;

/**
 * Plain mutable data holder with no logic. The setters assign the given references directly, so a
 * list passed in stays shared with the caller.
 */
public class PscOrderPreBean {

    /**
     * total_price : 3000
     * total_real_price : 2300
     * express_price : 15
     * total_voucher_price : 700
     * total_basket_price : 30
     * total_basket_num : 3
     * deposit : 60
     * unavailable_products
     * order_list
     */
    private String total_price;
    /**
     * The sample above shows a total of 3000 minus 700 of vouchers giving 2300, but no method here
     * derives or verifies that relation. The value is only what the server sent.
     */
    private String total_real_price;
    /**
     * The shipping charge is kept separately; the sample totals do not include the 15, and nothing
     * here adds it to any total.
     */
    private String express_price;
    /**
     * Reading and writing of this amount is handed to StringTypeAdapter instead of Gson's default
     * string handling. Any change in how the server formats this key must be matched there. The
     * other amounts use the default, which turns a JSON number such as 15 into the text "15".
     */
    @JsonAdapter(StringTypeAdapter.class)
    private String total_voucher_price;
    private String total_basket_price;
    /**
     * A count held as text. With the sample values of 3 baskets and a basket total of 30, any
     * per-basket figure such as 10 is only reachable by parsing both strings first.
     */
    private String total_basket_num;
    private String deposit;
    /**
     * Products that cannot be ordered. This is left null, not empty, when the key is absent from
     * the JSON, so check for null before iterating.
     */
    private List<PscUnavailableProduct> unavailable_products;
    /**
     * One entry per depot group. Each entry repeats the same set of totals scoped to its own
     * products, and summing or comparing them with the top-level values is left to the caller.
     */
    private List<OrderListBean> order_list;

    public String getTotal_price() {
        return total_price;
    }

    public void setTotal_price(String total_price) {
        this.total_price = total_price;
    }

    public String getTotal_real_price() {
        return total_real_price;
    }

    public void setTotal_real_price(String total_real_price) {
        this.total_real_price = total_real_price;
    }

    public String getExpress_price() {
        return express_price;
    }

    public void setExpress_price(String express_price) {
        this.express_price = express_price;
    }

    public String getTotal_voucher_price() {
        return total_voucher_price;
    }

    public void setTotal_voucher_price(String total_voucher_price) {
        this.total_voucher_price = total_voucher_price;
    }

    public String getTotal_basket_price() {
        return total_basket_price;
    }

    public void setTotal_basket_price(String total_basket_price) {
        this.total_basket_price = total_basket_price;
    }

    public String getTotal_basket_num() {
        return total_basket_num;
    }

    public void setTotal_basket_num(String total_basket_num) {
        this.total_basket_num = total_basket_num;
    }

    public String getDeposit() {
        return deposit;
    }

    public void setDeposit(String deposit) {
        this.deposit = deposit;
    }

    public List<PscUnavailableProduct> getUnavailable_products() {
        return unavailable_products;
    }

    public void setUnavailable_products(List<PscUnavailableProduct> unavailable_products) {
        this.unavailable_products = unavailable_products;
    }

    public List<OrderListBean> getOrder_list() {
        return order_list;
    }

    public void setOrder_list(List<OrderListBean> order_list) {
        this.order_list = order_list;
    }


    /**
     * One grouped part of the pre-order, identified by depot_id and delivery_id. It is static, so
     * it is created without any PscOrderPreBean instance.
     */
    public static class OrderListBean {
        /**
         * depot_name : 瑞金仓
         * total_price : 4000
         * total_real_price : 1250
         * express_price : 15
         * total_voucher_price : 350
         * total_basket_price : 15
         * total_basket_num : 1
         * delivery_time : {"name":"开发期送货时间","start_time":"12:00","end_time":"13:50","starting_order_price":10,"carriage":15,"carriage_status":1}
         * basket
         * products
         */

        private int depot_id;
        private String depot_name;
        /**
         * Like depot_id above, this is an int that stays 0 when the key is absent, so a real 0
         * cannot be told apart from a missing value.
         */
        private int delivery_id;
        /**
         * Nested JSON object parsed into DeliveryTimeBean. It is null when the key is missing.
         */
        private DeliveryTimeBean delivery_time;
        private String total_price;
        private String total_real_price;
        private String express_price;
        /**
         * Uses the same StringTypeAdapter handling as the top-level total_voucher_price, so both
         * must be changed together.
         */
        @JsonAdapter(StringTypeAdapter.class)
        private String total_voucher_price;
        private String total_basket_price;

        private String total_basket_num;
        /**
         * Product lines of this group. Each line may also carry its own single PscBasketBean,
         * separate from the group-level basket list below.
         */
        private List<ProductsBean> products;
        /**
         * Group-level baskets. The totals above are stored values and are not recomputed from this
         * list.
         */
        private List<PscBasketBean> basket;
        /**
         * Neither key appears in the sample. This one is text and becomes null if absent, while
         * voucher_num is an int and becomes 0.
         */
        private String voucher_product_total_price;
        private int voucher_num;

        public int getDepot_id() {
            return depot_id;
        }

        public void setDepot_id(int depot_id) {
            this.depot_id = depot_id;
        }

        public String getDepot_name() {
            return depot_name;
        }

        public void setDepot_name(String depot_name) {
            this.depot_name = depot_name;
        }

        public int getDelivery_id() {
            return delivery_id;
        }

        public void setDelivery_id(int delivery_id) {
            this.delivery_id = delivery_id;
        }

        public DeliveryTimeBean getDelivery_time() {
            return delivery_time;
        }

        public void setDelivery_time(DeliveryTimeBean delivery_time) {
            this.delivery_time = delivery_time;
        }

        public String getExpress_price() {
            return express_price;
        }

        public void setExpress_price(String express_price) {
            this.express_price = express_price;
        }


        public String getTotal_price() {
            return total_price;
        }

        public void setTotal_price(String total_price) {
            this.total_price = total_price;
        }

        public String getTotal_voucher_price() {
            return total_voucher_price;
        }

        public void setTotal_voucher_price(String total_voucher_price) {
            this.total_voucher_price = total_voucher_price;
        }

        public String getTotal_real_price() {
            return total_real_price;
        }

        public void setTotal_real_price(String total_real_price) {
            this.total_real_price = total_real_price;
        }

        public String getVoucher_product_total_price() {
            return voucher_product_total_price;
        }

        public void setVoucher_product_total_price(String voucher_product_total_price) {
            this.voucher_product_total_price = voucher_product_total_price;
        }

        public int getVoucher_num() {
            return voucher_num;
        }

        public void setVoucher_num(int voucher_num) {
            this.voucher_num = voucher_num;
        }

        public String getTotal_basket_price() {
            return total_basket_price;
        }

        public void setTotal_basket_price(String total_basket_price) {
            this.total_basket_price = total_basket_price;
        }

        public String getTotal_basket_num() {
            return total_basket_num;
        }

        public void setTotal_basket_num(String total_basket_num) {
            this.total_basket_num = total_basket_num;
        }


        public List<ProductsBean> getProducts() {
            return products;
        }

        public void setProducts(List<ProductsBean> products) {
            this.products = products;
        }

        public List<PscBasketBean> getBasket() {
            return basket;
        }

        public void setBasket(List<PscBasketBean> basket) {
            this.basket = basket;
        }


        /**
         * Delivery window for a group. Times are kept as text in the sample's "12:00" form, so
         * ordering or comparing them needs parsing first.
         */
        public static class DeliveryTimeBean {
            /**
             * name : 开发期送货时间
             * start_time : 12:00
             * end_time : 13:50
             * starting_order_price : 10
             * carriage : 15
             * carriage_status : 1
             */

            private String name;
            private String start_time;
            private String end_time;
            /**
             * In the sample JSON, starting_order_price and carriage are numbers (10 and 15), but
             * both are declared as String. Gson's default string reading accepts a JSON number and
             * stores its text, such as "10".
             */
            private String starting_order_price;
            private String carriage;
            /**
             * An int flag whose sample value is 1. It reads as 0 when absent, and the meaning of
             * each value is not defined in this class.
             */
            private int carriage_status;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getStart_time() {
                return start_time;
            }

            public void setStart_time(String start_time) {
                this.start_time = start_time;
            }

            public String getEnd_time() {
                return end_time;
            }

            public void setEnd_time(String end_time) {
                this.end_time = end_time;
            }

            public String getStarting_order_price() {
                return starting_order_price;
            }

            public void setStarting_order_price(String starting_order_price) {
                this.starting_order_price = starting_order_price;
            }

            public String getCarriage() {
                return carriage;
            }

            public void setCarriage(String carriage) {
                this.carriage = carriage;
            }

            public int getCarriage_status() {
                return carriage_status;
            }

            public void setCarriage_status(int carriage_status) {
                this.carriage_status = carriage_status;
            }
        }


        /**
         * One product line of a group, with ids, display fields and prices as returned by the
         * server. Every id is text here. depot_id is a String in this class, while the enclosing
         * group stores it as an int, so compare them only after converting one side.
         */
        public static class ProductsBean {
            /**
             * id : 199
             * buy_number : 1
             * delivery_time_id : 1
             * depot_id : 2
             * product_id : 1
             * product_sku_id : 1
             * supplier_id : 2
             * cover : sdfasdfsadfsd
             * attr_value : 箱
             * item_attr_id : 2
             * name : 苹果
             * price : 100
             * discount_price : 25
             * min_buy_num : 0.5
             * on_sale : 前100名七折优惠, 前所未有
             */

            private String id;
            /**
             * Quantity held as text, whereas PscOrderProductBean holds it as a double. With
             * min_buy_num at 0.5 in the sample, quantities can be fractional, so convert with a
             * decimal parse rather than an integer one.
             */
            private String buy_number;
            private String delivery_time_id;
            private String depot_id;
            private String product_id;
            private String product_sku_id;
            private String supplier_id;
            private String cover;
            private String attr_value;
            private String item_attr_id;
            private String name;
            /**
             * price and discount_price go through StringTypeAdapter like the voucher totals. The
             * remaining text fields use Gson's default string reading.
             */
            @JsonAdapter(StringTypeAdapter.class)
            private String price;
            @JsonAdapter(StringTypeAdapter.class)
            private String discount_price;
            private String min_buy_num;
            private String on_sale;
            /**
             * An int that defaults to 0 when the key is absent.
             */
            private int second_id;
            /**
             * Package-private, unlike the other fields. Gson still reads and writes it, because it
             * covers non-static, non-transient fields of any access level.
             */
            PscBasketBean basket;

            /**
             * The JSON key is "is_voucher". The accessor name isIs_voucher comes from adding the
             * JavaBean "is" prefix to the field name. The value is false when the key is absent.
             */
            private boolean is_voucher;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getBuy_number() {
                return buy_number;
            }

            public void setBuy_number(String buy_number) {
                this.buy_number = buy_number;
            }

            public String getDelivery_time_id() {
                return delivery_time_id;
            }

            public void setDelivery_time_id(String delivery_time_id) {
                this.delivery_time_id = delivery_time_id;
            }

            public String getDepot_id() {
                return depot_id;
            }

            public void setDepot_id(String depot_id) {
                this.depot_id = depot_id;
            }

            public String getProduct_id() {
                return product_id;
            }

            public void setProduct_id(String product_id) {
                this.product_id = product_id;
            }

            public String getProduct_sku_id() {
                return product_sku_id;
            }

            public void setProduct_sku_id(String product_sku_id) {
                this.product_sku_id = product_sku_id;
            }

            public String getSupplier_id() {
                return supplier_id;
            }

            public void setSupplier_id(String supplier_id) {
                this.supplier_id = supplier_id;
            }

            public String getDiscount_price() {
                return discount_price;
            }

            public void setDiscount_price(String discount_price) {
                this.discount_price = discount_price;
            }

            public String getMin_buy_num() {
                return min_buy_num;
            }

            public void setMin_buy_num(String min_buy_num) {
                this.min_buy_num = min_buy_num;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getOn_sale() {
                return on_sale;
            }

            public void setOn_sale(String on_sale) {
                this.on_sale = on_sale;
            }

            public String getCover() {
                return cover;
            }

            public void setCover(String cover) {
                this.cover = cover;
            }

            public String getAttr_value() {
                return attr_value;
            }

            public void setAttr_value(String attr_value) {
                this.attr_value = attr_value;
            }

            public String getItem_attr_id() {
                return item_attr_id;
            }

            public void setItem_attr_id(String item_attr_id) {
                this.item_attr_id = item_attr_id;
            }

            /**
             * Returns this line's own basket, distinct from the group-level list returned by
             * OrderListBean.getBasket. It may be null.
             */
            public PscBasketBean getBasket() {
                return basket;
            }

            public void setBasket(PscBasketBean basket) {
                this.basket = basket;
            }

            public int getSecond_id() {
                return second_id;
            }

            public void setSecond_id(int second_id) {
                this.second_id = second_id;
            }

            public boolean isIs_voucher() {
                return is_voucher;
            }

            public void setIs_voucher(boolean is_voucher) {
                this.is_voucher = is_voucher;
            }
        }


    }
}
