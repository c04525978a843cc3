/*
 * Stand-in for the Gprinter SDK's com.gprinter.command.GpCom (vendor jar, not served): the
 * printer service's answer codes (by ordinal, SUCCESS first) and their text.
 */
package com.gprinter.command;

public class GpCom {

    public enum ERROR_CODE {
        SUCCESS,
        FAILED,
        TIMEOUT,
        INVALID_DEVICE_PARAMETERS,
        DEVICE_ALREADY_OPEN,
        INVALID_PORT_NUMBER,
        INVALID_IP_ADDRESS,
        PORT_IS_NOT_OPEN,
        PORT_IS_DISCONNECT,
        NO_PRINTER_CONNECTED
    }

    public static String getErrorText(ERROR_CODE code) {
        switch (code) {
            case SUCCESS:
                return "成功";
            case TIMEOUT:
                return "超时";
            case INVALID_DEVICE_PARAMETERS:
                return "设备参数错误";
            case DEVICE_ALREADY_OPEN:
                return "设备已打开";
            case INVALID_PORT_NUMBER:
                return "端口号错误";
            case INVALID_IP_ADDRESS:
                return "IP地址错误";
            case PORT_IS_NOT_OPEN:
                return "端口未打开";
            case PORT_IS_DISCONNECT:
                return "端口已断开";
            case NO_PRINTER_CONNECTED:
                return "未连接打印机";
            default:
                return "失败";
        }
    }
}
