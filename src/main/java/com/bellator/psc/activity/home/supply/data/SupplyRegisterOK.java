/*
 * Result of a successful supplier registration, holding only a jump URL under data. It is
 * Serializable at both levels so it can be put into an Intent.
 */
package com.bellator.psc.activity.home.supply.data;

import java.io.Serializable;

/**
 * 注册供应商成功的返回（经 Intent 传给 RegistOkActivity）
 */
public class SupplyRegisterOK implements Serializable {
    /**
     * A fixed serialVersionUID keeps saved or passed instances readable even if the compiler would
     * otherwise derive a different ID after a change to the class.
     */
    private static final long serialVersionUID = 1L;

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * The nested bean must also be Serializable, because Java serialisation throws
     * NotSerializableException on any non-serialisable field it reaches.
     */
    public static class DataBean implements Serializable {
        private static final long serialVersionUID = 1L;

        private String jumpUrl;

        public String getJumpUrl() {
            return jumpUrl;
        }

        public void setJumpUrl(String jumpUrl) {
            this.jumpUrl = jumpUrl;
        }
    }
}
