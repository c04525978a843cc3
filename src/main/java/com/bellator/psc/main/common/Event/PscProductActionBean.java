/*
 * Holds a product action together with an int result and a cart goods count.
 */
package com.bellator.psc.main.common.Event;

public class PscProductActionBean {

    public PscProductAction action;

    public int result;

    public int cartGoodSize;// cart goods...

}
