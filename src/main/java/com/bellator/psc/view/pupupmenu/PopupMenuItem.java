/*
 * Immutable value for one popup menu entry: every field is final, set once by the constructor and
 * only read back through getters.
 */
package com.bellator.psc.view.pupupmenu;

import android.graphics.drawable.Drawable;

/**
 * 弹出菜单的一项：id、图标（可为 null）、文字、文字大小（sp）和文字颜色。
 */
public class PopupMenuItem {

    private final int id;
    private final Drawable icon;
    private final String label;
    private final int labelSize;
    private final int labelColor;

    public PopupMenuItem(int id, Drawable icon, String label, int labelSize, int labelColor) {
        this.id = id;
        this.icon = icon;
        // A null label is stored as an empty string, so getLabel never returns null; the icon is
        // kept as given and may be null.
        this.label = label == null ? "" : label;
        this.labelSize = labelSize;
        this.labelColor = labelColor;
    }

    public int getId() {
        return id;
    }

    public Drawable getIcon() {
        return icon;
    }

    public String getLabel() {
        return label;
    }

    public int getLabelSize() {
        return labelSize;
    }

    public int getLabelColor() {
        return labelColor;
    }
}
