/*
 * Stand-in for RxGalleryFinal's cn.finalteam.rxgalleryfinal.imageloader.ImageLoaderType
 * (the library is not served). The stand-in gallery is Android's own picker, which draws its
 * own thumbnails, so the chosen loader is only remembered.
 */
package cn.finalteam.rxgalleryfinal.imageloader;

public enum ImageLoaderType {
    GLIDE,
    UNIVERSAL
}
