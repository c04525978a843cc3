package com.bellator.psc.main.bean.presale;

/**
 * Title: PscPreOther
 * <p>
 * Description: 预售购买限制数量
 * "other":{
 "allow_num":3//预售购买限制数量
 */

public class PscPreOther {

    /**
     * Stays 0 when the key is absent. The sample sends 3.
     */
    private int allow_num;// 预售购买限制数量

    public int getAllow_num() {
        return allow_num;
    }

    public void setAllow_num(int allow_num) {
        this.allow_num = allow_num;
    }
}
