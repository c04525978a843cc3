/*
 * Names share sources by string and int type, with SHARE_NONE at -1 as the fallback for unknown
 * names.
 */
package com.bellator.psc.main.common.Event;

public enum  PscShareFrom {

    SHARE_NONE("none" ,-1),SHARE_HELP("helpShare",0), SHARE_PARTNER("partnerShare" ,1);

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

    PscShareFrom(String name, int type){
        this.type =type;
        this.name = name;

    }

    /**
     * Matches names exactly; "none" itself has no case and reaches SHARE_NONE through the
     * fallback, and a null name throws NullPointerException.
     */
    public static PscShareFrom nameOf(String name){

        switch (name){
            case "helpShare":
                return SHARE_HELP;
            case "partnerShare" :
                return SHARE_PARTNER;
        }
        return  SHARE_NONE;

    }

}
