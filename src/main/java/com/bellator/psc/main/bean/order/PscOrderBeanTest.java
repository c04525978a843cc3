/*
 * Sample order data built in one step through the constructor: a type name, an integer type, a sum
 * and a product list, on top of PscBaseBean.
 */
package com.bellator.psc.main.bean.order;

import com.bellator.psc.main.bean.PscBaseBean;
import com.bellator.psc.main.bean.goods.PscProduct;

import java.util.List;

/**
 * @Describe 订单列表测试用例
 */

public class PscOrderBeanTest extends PscBaseBean {
    private String typeName;
    private int orderType;
    private double orderSum;
    private List<PscProduct> pList;

    /**
     * No no-argument constructor is declared, so tools that need one to instantiate the class
     * cannot create it; the list is stored as the same reference that was passed in, not copied.
     */
    public PscOrderBeanTest(String typeName, int orderType, double orderSum, List<PscProduct> pList) {
        this.typeName = typeName;
        this.orderType = orderType;
        this.orderSum = orderSum;
        this.pList = pList;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public int getOrderType() {
        return orderType;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public List<PscProduct> getpList() {
        return pList;
    }

    public void setpList(List<PscProduct> pList) {
        this.pList = pList;
    }

    public double getOrderSum() {
        return orderSum;
    }

    public void setOrderSum(double orderSum) {
        this.orderSum = orderSum;
    }
}
