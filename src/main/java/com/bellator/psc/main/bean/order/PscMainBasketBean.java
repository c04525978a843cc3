/*
 * Holds two basket summaries, out and in, each with an item count and a total price, bound from
 * JSON with Gson.
 */
package com.bellator.psc.main.bean.order;

import com.google.gson.annotations.SerializedName;

/**
 * @Describe 结算篮列表
 */

public class PscMainBasketBean {

    private OutBean out;
    private InBean in;

    public OutBean getOut() {
        return out;
    }

    public void setOut(OutBean out) {
        this.out = out;
    }

    public InBean getIn() {
        return in;
    }

    public void setIn(InBean in) {
        this.in = in;
    }

    public static class OutBean {

        private int num;
        /**
         * Gson maps the JSON key total_price onto this field; the X suffix exists only on the Java
         * side, so renaming the field is harmless while changing the annotation breaks the
         * binding. As an int, it needs a whole-number value in the JSON.
         */
        @SerializedName("total_price")
        private int total_priceX;

        public int getTotal_priceX() {
            return total_priceX;
        }

        public void setTotal_priceX(int total_priceX) {
            this.total_priceX = total_priceX;
        }

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }
    }

    /**
     * Same shape and same total_price mapping as OutBean; the two are separate classes, so a
     * change to one must be repeated in the other.
     */
    public static class InBean {

        private int num;
        @SerializedName("total_price")
        private int total_priceX;

        public int getTotal_priceX() {
            return total_priceX;
        }

        public void setTotal_priceX(int total_priceX) {
            this.total_priceX = total_priceX;
        }

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }
    }
}
