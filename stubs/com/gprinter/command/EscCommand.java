/*
 * Stand-in for the Gprinter SDK's com.gprinter.command.EscCommand (vendor jar, not served): a
 * receipt built as real ESC/POS command bytes, kept in order and handed out by getCommand().
 */
package com.gprinter.command;

import android.graphics.Bitmap;
import android.graphics.Color;

import java.io.UnsupportedEncodingException;
import java.util.Vector;

public class EscCommand {

    public enum JUSTIFICATION {
        LEFT(0), CENTER(1);
        final int value;

        JUSTIFICATION(int value) {
            this.value = value;
        }
    }

    public enum FONT {
        FONTA(0);
        final int value;

        FONT(int value) {
            this.value = value;
        }
    }

    public enum ENABLE {
        OFF, ON
    }

    public enum HRI_POSITION {
        BELOW(2);
        final int value;

        HRI_POSITION(int value) {
            this.value = value;
        }
    }

    /** Character tables by their number in the printer's ESC t table. */
    public enum CODEPAGE {
        UYGUR(30);
        final int value;

        CODEPAGE(int value) {
            this.value = value;
        }
    }

    private final Vector<Byte> mCommand = new Vector<>();

    private void add(int... bytes) {
        for (int b : bytes) {
            mCommand.add((byte) b);
        }
    }

    /** LF: print the line and feed one. */
    public void addPrintAndLineFeed() {
        add(0x0a);
    }

    /** ESC d n: print and feed n lines. */
    public void addPrintAndFeedLines(byte n) {
        add(0x1b, 0x64, n);
    }

    /** ESC t n. */
    public void addSelectCodePage(CODEPAGE page) {
        add(0x1b, 0x74, page.value);
    }

    /** FS . */
    public void addCancelKanjiMode() {
        add(0x1c, 0x2e);
    }

    /** ESC a n. */
    public void addSelectJustification(JUSTIFICATION justification) {
        add(0x1b, 0x61, justification.value);
    }

    /** ESC ! n: font, bold, double height, double width, underline. */
    public void addSelectPrintModes(FONT font, ENABLE emphasized, ENABLE doubleHeight, ENABLE doubleWidth, ENABLE underline) {
        int n = font.value;
        if (emphasized == ENABLE.ON) {
            n |= 0x08;
        }
        if (doubleHeight == ENABLE.ON) {
            n |= 0x10;
        }
        if (doubleWidth == ENABLE.ON) {
            n |= 0x20;
        }
        if (underline == ENABLE.ON) {
            n |= 0x80;
        }
        add(0x1b, 0x21, n);
    }

    /** Text in GB2312, the printers' Chinese character set. */
    public void addText(String text) {
        addText(text, "GB2312");
    }

    public void addText(String text, String charsetName) {
        byte[] bytes;
        try {
            bytes = text.getBytes(charsetName);
        } catch (UnsupportedEncodingException e) {
            bytes = text.getBytes();
        }
        for (byte b : bytes) {
            mCommand.add(b);
        }
    }

    /** GS v 0: the picture scaled to nWidth dots (rounded up to whole bytes), dark dots printed. */
    public void addRastBitImage(Bitmap bitmap, int nWidth, int nMode) {
        if (bitmap == null || bitmap.getWidth() <= 0 || nWidth <= 0) {
            return;
        }
        int width = (nWidth + 7) / 8 * 8;
        int height = Math.max(1, bitmap.getHeight() * width / bitmap.getWidth());
        Bitmap scaled = Bitmap.createScaledBitmap(bitmap, width, height, true);
        int[] pixels = new int[width * height];
        scaled.getPixels(pixels, 0, width, 0, 0, width, height);
        int rowBytes = width / 8;
        add(0x1d, 0x76, 0x30, nMode, rowBytes, rowBytes >> 8, height, height >> 8);
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < rowBytes; x++) {
                int b = 0;
                for (int bit = 0; bit < 8; bit++) {
                    int p = pixels[y * width + x * 8 + bit];
                    int grey = (Color.red(p) * 30 + Color.green(p) * 59 + Color.blue(p) * 11) / 100;
                    if (Color.alpha(p) > 127 && grey < 128) {
                        b |= 0x80 >> bit;
                    }
                }
                add(b);
            }
        }
    }

    /** GS H n. */
    public void addSelectPrintingPositionForHRICharacters(HRI_POSITION position) {
        add(0x1d, 0x48, position.value);
    }

    /** GS h n. */
    public void addSetBarcodeHeight(byte height) {
        add(0x1d, 0x68, height);
    }

    /** GS k 73: a CODE128 barcode in code set B. */
    public void addCODE128(String content) {
        add(0x1d, 0x6b, 73, content.length() + 2, 0x7b, 0x42);
        for (char c : content.toCharArray()) {
            add(c);
        }
    }

    public Vector<Byte> getCommand() {
        return mCommand;
    }
}
