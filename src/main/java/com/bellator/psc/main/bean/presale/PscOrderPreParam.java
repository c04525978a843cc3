package com.bellator.psc.main.bean.presale;

/**
 * Title: PscOrderPreParam
 * <p>
 * Description:订单预计算参数
 *          {
 presale_activity_id : "13",
 cart_ids : ["144", "115"]
 }
 */

public class PscOrderPreParam extends PscOrderPreBaseParam <PscOrderPreParamData>{
}
