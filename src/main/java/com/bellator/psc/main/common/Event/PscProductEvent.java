/*
 * Bundles a product with optional image views and a detail flag as one event object. Each
 * constructor fills a different subset: one sets the product and detail flag only, one adds the
 * main image view, and one adds the main, add and reduce views. Fields a constructor skips stay
 * null or false until a setter fills them, so callers of the getters must allow for null views.
 */
package com.bellator.psc.main.common.Event;

import android.widget.ImageView;

import com.bellator.psc.main.bean.goods.PscProduct;

/**
 * Description : 商品事件
 */
public class PscProductEvent {

    ImageView goodsIV;

    ImageView goodsAddIV;

    ImageView goodsReduceIV;

    PscProduct pscGoodsBean;

    boolean isDetailAdd;

    /**
     * Leaves all three image views null.
     */
    public PscProductEvent(PscProduct pscGoodsBean, boolean isDetailAdd) {
        this.pscGoodsBean = pscGoodsBean;
        this.isDetailAdd= isDetailAdd;
    }

    /**
     * Leaves the add and reduce views null and isDetailAdd false.
     */
    public PscProductEvent(ImageView goodsIV, PscProduct pscGoodsBean) {
        this.goodsIV = goodsIV;
        this.pscGoodsBean = pscGoodsBean;
    }

    public PscProductEvent(ImageView goodsIV, ImageView goodsAddIV, ImageView goodsReduceIV, PscProduct pscGoodsBean) {
        this.goodsIV = goodsIV;
        this.goodsAddIV = goodsAddIV;
        this.goodsReduceIV = goodsReduceIV;
        this.pscGoodsBean = pscGoodsBean;
    }

    public ImageView getGoodsIV() {
        return goodsIV;
    }

    public void setGoodsIV(ImageView goodsIV) {
        this.goodsIV = goodsIV;
    }

    public PscProduct getPscGoodsBean() {
        return pscGoodsBean;
    }

    public void setPscGoodsBean(PscProduct pscGoodsBean) {
        this.pscGoodsBean = pscGoodsBean;
    }

    public ImageView getGoodsAddIV() {
        return goodsAddIV;
    }

    public void setGoodsAddIV(ImageView goodsAddIV) {
        this.goodsAddIV = goodsAddIV;
    }

    public ImageView getGoodsReduceIV() {
        return goodsReduceIV;
    }

    public void setGoodsReduceIV(ImageView goodsReduceIV) {
        this.goodsReduceIV = goodsReduceIV;
    }

    public boolean isDetailAdd() {
        return isDetailAdd;
    }

    public void setDetailAdd(boolean detailAdd) {
        isDetailAdd = detailAdd;
    }
}
