package com.bellator.psc.main.bean.request;

import com.bellator.psc.main.bean.PscBaseListBean;
import com.bellator.psc.main.bean.point.PscPoint;

/**
 * 积分明细分页列表。
 */
public class PscPointListRes extends PscBaseListBean<PscPoint> {
}
