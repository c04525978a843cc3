/*
 * Empty base class whose only effect is to make its subclasses Serializable.
 */
package com.bellator.psc.data;

import java.io.Serializable;

public class BaseInfo implements Serializable {

}
