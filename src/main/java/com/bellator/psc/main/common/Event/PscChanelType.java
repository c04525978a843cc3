/*
 * Names two sales channels by string and int code and resolves either code back to a constant,
 * defaulting to CHANNEL_DIRECT when nothing matches.
 */
package com.bellator.psc.main.common.Event;

/**
 * Description :商品渠道
 * CHANNEL_DIRECT(direct ,0),
 * CHANNEL_PRE_SALE (presale ,1) ;
 */
public enum PscChanelType {
    CHANNEL_DIRECT("direct",0), CHANNEL_PRE_SALE("presale", 1) ;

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

    PscChanelType(String name, int type){
        this.type =type;
        this.name = name;

    }

    /**
     * Overloads the compiler-generated valueOf(String); only 0 and 1 are recognized, so for
     * example 7 or -1 yields CHANNEL_DIRECT.
     */
    public static PscChanelType valueOf(int value) {
        switch (value) {
            case 0:
                return CHANNEL_DIRECT;

            case 1:
                return CHANNEL_PRE_SALE;
        }
        return CHANNEL_DIRECT;
    }

    /**
     * Compares the exact lowercase names; unmatched names give CHANNEL_DIRECT and a null name
     * throws NullPointerException.
     */
    public static PscChanelType nameOf(String name){
        switch (name){
            case "direct":
                return CHANNEL_DIRECT;
            case "presale":
                return CHANNEL_PRE_SALE;

        }
        return CHANNEL_DIRECT;
    }
}
