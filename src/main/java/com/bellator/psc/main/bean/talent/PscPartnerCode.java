/*
 * Holds a single link_code string; unlike its sibling beans it is not Parcelable.
 */
package com.bellator.psc.main.bean.talent;

public class PscPartnerCode {

    private String link_code;

    public String getLink_code() {
        return link_code;
    }

    public void setLink_code(String link_code) {
        this.link_code = link_code;
    }
}
