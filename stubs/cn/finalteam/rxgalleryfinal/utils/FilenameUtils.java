/*
 * Stand-in for RxGalleryFinal's cn.finalteam.rxgalleryfinal.utils.FilenameUtils (the library is
 * not served).
 */
package cn.finalteam.rxgalleryfinal.utils;

public class FilenameUtils {

    /** The text after the last dot of the file name, "" when there is none: "a/b.mp4" gives "mp4". */
    public static String getExtension(String filename) {
        if (filename == null) {
            return null;
        }
        int dot = filename.lastIndexOf('.');
        int sep = Math.max(filename.lastIndexOf('/'), filename.lastIndexOf('\\'));
        return dot > sep ? filename.substring(dot + 1) : "";
    }
}
