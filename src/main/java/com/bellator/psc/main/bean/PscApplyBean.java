package com.bellator.psc.main.bean;

/**
 * 占位列表项：评价、押金等列表只按条数显示固定内容。
 */
public class PscApplyBean {
}
