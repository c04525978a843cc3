/*
 * Binds the generic list base class to PscFansOrder as its element type.
 */
package com.bellator.psc.main.bean.talent;

import com.bellator.psc.main.bean.PscBaseListBean;

public class PscFansOrderList extends PscBaseListBean<PscFansOrder> {

}
