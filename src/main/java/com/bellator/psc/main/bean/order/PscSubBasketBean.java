package com.bellator.psc.main.bean.order;

/**
 * 子订单的周转筐信息；界面不读取其中内容。
 */
public class PscSubBasketBean {
}
