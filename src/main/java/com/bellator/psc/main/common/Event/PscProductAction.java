/*
 * Two actions on a product: adding it or reducing it.
 */
package com.bellator.psc.main.common.Event;

public enum PscProductAction {

    PRODUCT_ADD,PRODUCT_REDUCE;

}
