/*
 * Plain mutable holder for one share-panel entry; nothing validates the fields, which stay null or
 * 0 until their setters run.
 */
package com.bellator.psc.share;

/**
 * 分享面板的一项：分享目标、图标和文字
 */
public class ShareItem {
    private ShareType type;
    /**
     * Read back unchanged by getIcon; 0 until setIcon is called.
     */
    private int icon;
    private String label;

    public ShareType getType() {
        return type;
    }

    public void setType(ShareType type) {
        this.type = type;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }
}
