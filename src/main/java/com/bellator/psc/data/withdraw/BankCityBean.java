/*
 * Query holding one string, node_nodecode, on top of JsonBean; it is null until set.
 */
package com.bellator.psc.data.withdraw;

import com.bellator.psc.data.JsonBean;

public class BankCityBean extends JsonBean {

    private String node_nodecode;

    public String getNode_nodecode() {
        return node_nodecode;
    }

    public void setNode_nodecode(String node_nodecode) {
        this.node_nodecode = node_nodecode;
    }
}
