/*
 * Order list item for a main order. setObj copies fields from a PscOrderMainListBean into the
 * state shared through PscOrderBase and merges the products of all its sub-orders into one list.
 * Any other object is only passed to the base setter, and the order fields stay as they were.
 */
package com.bellator.psc.main.bean.Inf;

import com.bellator.psc.main.bean.order.PscOrderInfoProduct;
import com.bellator.psc.main.bean.order.PscOrderMainListBean;
import com.bellator.psc.main.bean.order.PscOrderSubListBean;
import com.bellator.psc.main.common.utils.PscProductUtils;
import com.bellator.psc.util.TypeConverter;

import java.util.ArrayList;
import java.util.List;

public class PscOrderMain extends PscOrderBase {
    @Override
    public void setObj(Object obj) {
        // The base class receives every object first, whatever its type.
        super.setObj(obj);
        if (obj instanceof PscOrderMainListBean) {
            PscOrderMainListBean itemData = (PscOrderMainListBean) obj;
            setOrderId(itemData.getId());
            setOrderSn(itemData.getOrder_sn());
            setStatus(itemData.getStatus());
            setTotal_real_price(PscProductUtils.calPrice(itemData.getTotal_real_price()));
            setCreated(TypeConverter.stringToInt(itemData.getCreated()));
            setPayStatus(TypeConverter.stringToInt(itemData.getPay_status()));
            // With a null or empty sub-order list the products are not set at all, and sub-orders
            // whose product list is null are skipped; two sub-orders holding 2 and 3 products give
            // one list of 5.
            if (itemData.getOrder_list() != null && itemData.getOrder_list().size() > 0) {
                List<PscOrderInfoProduct> listProduct = new ArrayList<PscOrderInfoProduct>();
                for (PscOrderSubListBean order_list : itemData.getOrder_list()) {
                    if (order_list.getProducts() != null) {
                        listProduct.addAll(order_list.getProducts());
                    }
                }
                setProducts(listProduct);
            }
            setMainOrder(true);
        }
    }

    @Override
    public int getItemType() {
        return PSC_ORDER_MAIN;
    }
}
