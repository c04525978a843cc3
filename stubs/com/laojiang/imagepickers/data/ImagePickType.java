/*
 * Stand-in for laojiang ImagePicker's com.laojiang.imagepickers.data.ImagePickType (the library
 * is not served). MUTIL: choose several items, up to maxNum.
 */
package com.laojiang.imagepickers.data;

public enum ImagePickType {
    MUTIL
}
