/*
 * Declares an empty class with no fields or methods, so its instances carry no data.
 */
package com.bellator.psc.data.withdraw;

public class WithDrawRecord {
}
