package com.bellator.psc.main.bean.charge;

import com.bellator.psc.main.bean.PscBaseListBean;

/**
 * 余额明细分页列表。
 */
public class PscAccountRecordList extends PscBaseListBean<PscAccountRecord> {
}
