package com.bellator.psc.main.bean.request;

/**
 * 主订单详情接口的返回；界面不读取其中内容。
 */
public class PscOrderMainDetailRes {
}
