/*
 * Paged withdrawal-record query on JsonBean with a page number and a page size.
 */
package com.bellator.psc.data.withdraw;

import com.bellator.psc.data.JsonBean;

/**
 * 提现记录分页查询：page 页码，limit 每页条数。
 */
public class WithdrawListBean extends JsonBean {

    /**
     * Both are strings, so numeric values must be converted, e.g. with String.valueOf, before
     * setting.
     */
    private String page;
    private String limit;

    public String getPage() { return page; }
    public void setPage(String page) { this.page = page; }
    public String getLimit() { return limit; }
    public void setLimit(String limit) { this.limit = limit; }
}
