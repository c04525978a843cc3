/*
 * Request body on JsonBean carrying one string id, e.g. for a withdrawal detail lookup.
 */
package com.bellator.psc.data.withdraw;

import com.bellator.psc.data.JsonBean;

/**
 * 按 id 查询（提现详情等）的请求体。
 */
public class WithdrawDetailBean extends JsonBean {

    private String id;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
}
