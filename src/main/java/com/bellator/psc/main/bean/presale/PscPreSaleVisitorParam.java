/*
 * Write-only request body holding a list of integer ids, set as a whole through one setter.
 */
package com.bellator.psc.main.bean.presale;

import java.util.List;

/**
 * 请求预售浏览者信息：预售活动 id 列表。
 */
public class PscPreSaleVisitorParam {

    private List<Integer> ids;

    public void setIds(List<Integer> ids) {
        this.ids = ids;
    }
}
