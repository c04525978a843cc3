/*
 * Order list item for a sub-order. setObj passes the object to PscOrderBase and then, only for a
 * PscOrderSubListBean, copies its ids, order number, status, creation time, pay status and product
 * list. Unlike PscOrderMain, it also records the main order detail id and takes the product list
 * as given, without merging or setting the main-order flag.
 */
package com.bellator.psc.main.bean.Inf;

import com.bellator.psc.main.bean.order.PscOrderSubListBean;
import com.bellator.psc.util.TypeConverter;

public class PscOrderSub extends PscOrderBase {
    @Override
    public void setObj(Object obj) {
        super.setObj(obj);
        if (obj instanceof PscOrderSubListBean) {
            PscOrderSubListBean itemData = (PscOrderSubListBean) obj;
            setOrderId(itemData.getId());
            setOrderId_child(itemData.getMain_order_detail_id());
            setOrderSn(itemData.getOrder_sn());
            setStatus(itemData.getStatus());
            setCreated(TypeConverter.stringToInt(itemData.getCreated()));
            setProducts(itemData.getProducts());
            setPayStatus(TypeConverter.stringToInt(itemData.getPay_status()));
        }
    }

    @Override
    public int getItemType() {
        return PSC_ORDER_SUB;
    }
}
