package com.bellator.psc.main.bean.home;

/**
 * 首页应用入口（menu）区块的样式设置；界面不读取其中内容。
 */
public class PscMenuTypeBean {
}
