/*
 * Maps the status string a printer reports to a fixed display label, and falls back to a default
 * label for any value it does not know.
 */
package com.bellator.psc.activity.home.setting.print;

/**
 * 打印机状态：服务端返回的 status 值与显示文字
 */
public enum PrintStatus {

    ONLINE("online", "在线"),
    OFFLINE("offline", "离线"),
    NONE("none", "未连接"),
    NO_PAPER("no_paper", "缺纸");

    private final String value;
    private final String description;

    PrintStatus(String value, String description) {
        this.value = value;
        this.description = description;
    }

    public String getValue() {
        return value;
    }

    public String getDescription() {
        return description;
    }

    /**
     * 状态值对应的显示文字，未知状态显示"未知"
     */
    public static String valueOfdescription(String status) {
        for (PrintStatus printStatus : values()) {
            // The comparison starts from the constant, so a null status never throws; it just
            // matches nothing and returns the default label, as does any unlisted string such as
            // "busy".
            if (printStatus.value.equals(status)) {
                return printStatus.description;
            }
        }
        return "未知";
    }
}
