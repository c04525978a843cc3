/*
 * Declares an empty class with no members.
 */
package com.bellator.psc.util;

public class AdapterUtil {
}
