/*
 * Serializable holder for a group alias, a group id, five boolean flags and a name, each read and
 * written through a plain getter and setter. Fields hold whatever was last set, with no checks.
 */
package com.bellator.psc.data.login;

import java.io.Serializable;

public class ScmRoleBean implements Serializable {

    private String group_alias;
    private String tim_group_id;
    /**
     * All five flags start false until a setter runs.
     */
    private boolean haveSupplier;
    private boolean haveOrder;
    private boolean hadProduct;
    /**
     * Because the field keeps its is prefix, the accessors are isSupplier() and setSupplier(), so
     * bean tools that take names from accessors see a property called supplier. isPartner works
     * the same way.
     */
    private boolean isSupplier;
    private boolean isPartner;
    private String name;

    public String getGroup_alias() {
        return group_alias;
    }

    public void setGroup_alias(String group_alias) {
        this.group_alias = group_alias;
    }

    public String getTim_group_id() {
        return tim_group_id;
    }

    public void setTim_group_id(String tim_group_id) {
        this.tim_group_id = tim_group_id;
    }

    public boolean isHaveSupplier() {
        return haveSupplier;
    }

    public void setHaveSupplier(boolean haveSupplier) {
        this.haveSupplier = haveSupplier;
    }

    public boolean isHaveOrder() {
        return haveOrder;
    }

    public void setHaveOrder(boolean haveOrder) {
        this.haveOrder = haveOrder;
    }

    public boolean isHadProduct() {
        return hadProduct;
    }

    public void setHadProduct(boolean hadProduct) {
        this.hadProduct = hadProduct;
    }

    public boolean isSupplier() {
        return isSupplier;
    }

    public void setSupplier(boolean supplier) {
        isSupplier = supplier;
    }

    public boolean isPartner() {
        return isPartner;
    }

    public void setPartner(boolean partner) {
        isPartner = partner;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
