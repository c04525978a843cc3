/*
 * Stand-in for laojiang ImagePicker's com.laojiang.imagepickers.utils.GlideImagePickerDisplayer
 * (the library is not served). The library draws its grid's thumbnails with it; the stand-in
 * picker is Android's own, which draws its own, so this only names the choice.
 */
package com.laojiang.imagepickers.utils;

public class GlideImagePickerDisplayer {
}
