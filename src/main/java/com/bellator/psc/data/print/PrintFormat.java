package com.bellator.psc.data.print;

/**
 * @Title: PrintFormat.java
 * @Description: 打印格式命令
 */
public class PrintFormat {
    /**
     * 打印结束后切纸指令
     */
    public static byte[] msg_cut = new byte[]{0x0A, 0x0A, 0x0A, 0x0A, 0x0A, 0x1D, 0x56, 0x00};

    /**
     * 实时状态查询(纸张)
     */
    public static byte[] msg_cut1 = new byte[]{0x10, 0x04, 0x04};

    /**
     * 打印字体小
     */
    public static byte[] Font_Small = new byte[]{0x1D, 0x21, 0x00};

    /**
     * 打印字体宽高为2倍
     */
    public static byte[] Font_Big = new byte[]{0x1D, 0x21, 0x11};

    /**
     * 打印字体宽为2倍
     */
    public static byte[] Font_Width = new byte[]{0x1D, 0x21, 0x10};

    /**
     * 打印字体高为2倍
     */
    public static byte[] Font_Height = new byte[]{0x1D, 0x21, 0x01};

    /**
     * 加粗
     */
    public static byte[] Bold = new byte[]{0x1B, 0x45, 0x01};

    /**
     * 非加粗
     */
    public static byte[] unBold = new byte[]{0x1B, 0x45, 0x00};

    /**
     * 居中
     */
    public static byte[] center = new byte[]{0x1B, 0x61, 0x01};

    /**
     * 左对齐
     */
    public static byte[] left = new byte[]{0x1B, 0x61, 0x00};

    /**
     * 右对齐
     */
    public static byte[] right = new byte[]{0x1B, 0x61, 0x02};

    /**
     * 标准字体
     */
    public static byte[] Density = new byte[]{0x1B, 0x4D, 0x00};

    /**
     * 压缩字体
     */
    public static byte[] ZDensity = new byte[]{0x1B, 0x4D, 0x01};


    /**
     * 蜂鸣器
     */
    public static byte[] Buzzer = new byte[]{0x1B, 0x43, 0x02, 0x05, 0x03};


    /**
     * 纸张状态查询
     */
    public static byte[] paper = new byte[]{0x10, 0x04, 0x04};

    /**
     * 常用打印命令
     */
    public static final byte byteCommands[][] = {
            {0x1B, 0x40}, // 复位初始化命令
            {0x1B, 0x4d, 0x00}, // 标准字体，12*24。
            {0x1B, 0x4d, 0x01}, // 压缩字体，9*24。
            {0x1D, 0x21, 0x00}, // 取消倍高倍宽。
            {0x1D, 0x21, 0x01}, // 倍高
            {0x1D, 0x21, 0x11}, // 倍高倍宽。
            {0x1B, 0x45, 0x00}, // 取消粗体（Bold）模式。
            {0x1B, 0x45, 0x01}, // 选择加粗模式。
            {0x1B, 0x7B, 0x00}, // 取消倒置打印
            {0x1B, 0x7B, 0x01}, // 选择倒置打印。
            {0x1D, 0x42, 0x00}, // 取消黑白反显。
            {0x1D, 0x42, 0x01}, // 选择黑白反显。
            {0x1B, 0x56, 0x00}, // 取消顺时针旋转90°
            {0x1B, 0x56, 0x01}, // 选择顺时针旋转90°。
            {0x1B, 0x61, 0x30}, // 选择左对齐（仅对单行文本有效）
            {0x1B, 0x61, 0x31}, // 选择居中方式（仅对单行文本有效）
            {0x1B, 0x61, 0x32}, // 选择右对齐（仅对单行文本有效）
    };
}
