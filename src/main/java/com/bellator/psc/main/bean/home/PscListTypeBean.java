package com.bellator.psc.main.bean.home;

/**
 * 首页商品分类（list）区块的样式设置；界面不读取其中内容。
 */
public class PscListTypeBean {
}
