/*
 * Lists four permission names, each carrying the alias string that AuthHelp.hasFunctions matches
 * against stored function aliases.
 */
package com.bellator.psc.auth;

public enum FuctionAlias {
    VIEW("view"),ADD("add"),SETTING("setting"),AUDIT("audit");
    String alias;
    FuctionAlias(String alias){
           this.alias = alias;
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }
}
