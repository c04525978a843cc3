/*
 * Holds one cart line that the server reports as unavailable, parsed from JSON by field name. The
 * outer fields describe the product and cart entry, reason says why it can't be bought, and basket
 * carries bundle details. The nested static classes mirror the nested JSON objects, so a new key
 * needs a field of the same name at the matching depth. Every method only gets or sets its field
 * and nothing checks values, so after parsing any object field may be null and any primitive may
 * keep its default.
 */
package com.bellator.psc.main.bean.order;

import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;
import com.bellator.psc.util.StringTypeAdapter;

/**
 * Title: PscUnavailableProduct
 * <p>
 * Description:不可用商品的信息
 *     "id": "26",
 "product_sku_id": "3",
 "delivery_time_id": "2",
 "product_id": "1",
 "buy_number": 685,
 "name": "pulp product",
 "price": "15.00",
 "depot_id": "4",
 "supplier_id": "5",
 "min_buy_num": 5,
 "second_id": 1767,
 "is_voucher": false
 *
 */
public class PscUnavailableProduct {


    private String id;// 购物车id
    private String product_sku_id;// 商品sku id
    private String product_id;// 商品id
    /**
     * The sample payload sends 685 as a number, but the value is kept as text here, so callers
     * must parse it before comparing it with min_buy_num.
     */
    private String buy_number;//购买数量
    private String name;//商品名称
    /**
     * Gson reads and writes price through StringTypeAdapter rather than its default String
     * handling; discount_price below has no such adapter.
     */
    @JsonAdapter(StringTypeAdapter.class)
    private String price;//商品价格
    private String depot_id;//仓库id
    private String supplier_id;//供应商id
    /**
     * This is the threshold itself as text (sample 5). ReasonBean.min_buy_num is a separate
     * boolean outcome with the same name.
     */
    private String min_buy_num;//最小起购数量

    public String getProduct_id() {
        return product_id;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }



    public String getDelivery_time_id() {
        return delivery_time_id;
    }

    public void setDelivery_time_id(String delivery_time_id) {
        this.delivery_time_id = delivery_time_id;
    }

    /**
     * It is declared after its accessors, but field position has no effect on JSON mapping.
     */
    private String delivery_time_id;
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getProduct_sku_id() {
        return product_sku_id;
    }

    public void setProduct_sku_id(String product_sku_id) {
        this.product_sku_id = product_sku_id;
    }

    public String getBuy_number() {
        return buy_number;
    }

    public void setBuy_number(String buy_number) {
        this.buy_number = buy_number;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getSupplier_id() {
        return supplier_id;
    }

    public void setSupplier_id(String supplier_id) {
        this.supplier_id = supplier_id;
    }

    public String getDepot_id() {
        return depot_id;
    }

    public void setDepot_id(String depot_id) {
        this.depot_id = depot_id;
    }

    public String getMin_buy_num() {
        return min_buy_num;
    }

    public void setMin_buy_num(String min_buy_num) {
        this.min_buy_num = min_buy_num;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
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

    /**
     * These are primitives, so when the key is missing second_id stays 0 and is_voucher stays
     * false. A real 0 can't be told apart from an absent key.
     */
    private int second_id;//秒杀id
    private boolean is_voucher;//是否是代金券

    public ReasonBean getReason() {
        return reason;
    }

    public void setReason(ReasonBean reason) {
        this.reason = reason;
    }

    /**
     * This is null when the payload has no reason object, so check it before calling
     * getReason().isOn_sale().
     */
    private ReasonBean reason; // 不可用原因
    private String discount_price;//折扣价
    /**
     * This is a String here, while ReasonBean.on_sale is a boolean. The two are parsed
     * independently and nothing keeps them in step.
     */
    private String on_sale;//是否上架
    private String cover; //封面图片
    private String attr_value; // 属性对应的值

    private BasketBean basket; // 基本信息

    public String getDiscount_price() {
        return discount_price;
    }

    public void setDiscount_price(String discount_price) {
        this.discount_price = discount_price;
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

    public BasketBean getBasket() {
        return basket;
    }

    public void setBasket(BasketBean basket) {
        this.basket = basket;
    }

    /**
     * Bundle details for the cart line; the sample shows a combination product with price 20 and
     * type part.
     */
    public static class BasketBean {
        /**
         * is_setting : false
         * basket_id : 12
         * basket_type : 1
         * basket_num : 1
         * name : 测试组合商品
         * price : 20
         * type : part
         */

        private boolean is_setting;
        private int basket_id;
        private int basket_type;
        private int basket_num;
        /**
         * Gson fills nameX from the JSON key name, so renaming the Java field leaves the mapping
         * intact. The same holds for priceX and the key price.
         */
        @SerializedName("name")

        private String nameX;
        /**
         * This is held as an int, unlike the outer text price, and the sample value is 20.
         */
        @SerializedName("price")
        private int priceX;

        private String type;



        public boolean isIs_setting() {
            return is_setting;
        }

        public void setIs_setting(boolean is_setting) {
            this.is_setting = is_setting;
        }

        public int getBasket_id() {
            return basket_id;
        }

        public void setBasket_id(int basket_id) {
            this.basket_id = basket_id;
        }

        public int getBasket_type() {
            return basket_type;
        }

        public void setBasket_type(int basket_type) {
            this.basket_type = basket_type;
        }

        public int getBasket_num() {
            return basket_num;
        }

        public void setBasket_num(int basket_num) {
            this.basket_num = basket_num;
        }

        public String getNameX() {
            return nameX;
        }

        public void setNameX(String nameX) {
            this.nameX = nameX;
        }

        public int getPriceX() {
            return priceX;
        }

        public void setPriceX(int priceX) {
            this.priceX = priceX;
        }
        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }
    }
    /**
     * Gives the reasons the line is unavailable: on_sale and min_buy_num are boolean checks, and
     * second groups two flag-and-count pairs, limit and remain.
     */
    public static class ReasonBean {

        private boolean on_sale;
        private boolean min_buy_num;//是否 >=起购数

        private SecondBean second;

        public boolean isOn_sale() {
            return on_sale;
        }

        public void setOn_sale(boolean on_sale) {
            this.on_sale = on_sale;
        }

        public boolean isMin_buy_num() {
            return min_buy_num;
        }

        public void setMin_buy_num(boolean min_buy_num) {
            this.min_buy_num = min_buy_num;
        }

        public SecondBean getSecond() {
            return second;
        }

        public void setSecond(SecondBean second) {
            this.second = second;
        }

        /**
         * limit and remain have the same shape, a boolean is and an int number, but they are
         * distinct classes, so either can change alone.
         */
        public static class SecondBean {
            private LimitBean limit; // 超过限购数量
            private RemainBean remain;// 剩余数量

            public RemainBean getRemain() {
                return remain;
            }

            public void setRemain(RemainBean remain) {
                this.remain = remain;
            }

            public LimitBean getLimit() {
                return limit;
            }

            public void setLimit(LimitBean limit) {
                this.limit = limit;
            }

            public static class LimitBean {

                /**
                 * For a boolean named is, the bean accessors come out as isIs and setIs, while the
                 * JSON keys stay is and number.
                 */
                private boolean is;//是否存在限购数量
                private int number;// 限购数量

                public boolean isIs() {
                    return is;
                }

                public void setIs(boolean is) {
                    this.is = is;
                }

                public int getNumber() {
                    return number;
                }

                public void setNumber(int number) {
                    this.number = number;
                }

            }

            public static class RemainBean {
                /**
                 * This is the same pair as LimitBean, but for the remaining count. number stays 0
                 * when absent, the same as a real zero.
                 */
                private boolean is;
                private int number;

                public boolean isIs() {
                    return is;
                }

                public void setIs(boolean is) {
                    this.is = is;
                }

                public int getNumber() {
                    return number;
                }

                public void setNumber(int number) {
                    this.number = number;
                }

            }

        }
    }
}
