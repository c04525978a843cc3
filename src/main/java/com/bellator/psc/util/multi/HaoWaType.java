/*
 * Integer codes for image, video and document, numbered 1 to 3.
 */
package com.bellator.psc.util.multi;

public interface HaoWaType {
    int IMAGE=1;
    int VIDEO=2;
    int DOCUMENT=3;
}
