/*
 * Streams an InputStream into a file path, creating missing parent directories first.
 */
package com.bellator.psc.util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileHelper {

    /**
     * 把输入流写到 targetPath（覆盖已有文件，按需创建上级目录），完成后关闭输入流。
     */
    public static void copyFile(InputStream in, String targetPath) throws IOException {
        // The outer finally closes the input even when creating directories or opening the output
        // fails, so the caller must not reuse the stream.
        try {
            File target = new File(targetPath);
            File parent = target.getParentFile();
            if (parent != null && !parent.exists() && !parent.mkdirs()) {
                throw new IOException("cannot create " + parent);
            }
            OutputStream out = new FileOutputStream(target);
            try {
                // Copies in 8 KB chunks; each write uses only the len bytes that were read, and -1
                // ends the loop.
                byte[] buffer = new byte[8192];
                int len;
                while ((len = in.read(buffer)) != -1) {
                    out.write(buffer, 0, len);
                }
                out.flush();
            } finally {
                out.close();
            }
        } finally {
            in.close();
        }
    }
}
