/*
 * Empty utility class with no fields or methods.
 */
package com.bellator.psc.main.common.utils;

public class PscShareUtils {
}
