/*
 * Pairs each share kind with a string name and an int code; nameOf looks up a constant from its
 * name.
 */
package com.bellator.psc.main.bean.talent;

public enum PscPartnerType {
    SHARE_NONE("none", -1),
    SHARE_GOODS("goods", 0),
    SHARE_TEAM("team", 1);

    int type;
    String name;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    PscPartnerType(String name, int type) {
        this.type = type;
        this.name = name;
    }

    public static PscPartnerType nameOf(String typeName) {
        // Switching on a null String throws NullPointerException. An unmatched name such as "shop"
        // falls through to SHARE_NONE, whose type is -1.
        switch (typeName) {
            case "goods":
                return SHARE_GOODS;
            case "team":
                return SHARE_TEAM;
            default:
                return SHARE_NONE;
        }
    }
}
