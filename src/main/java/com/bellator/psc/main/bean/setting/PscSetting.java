package com.bellator.psc.main.bean.setting;

/**
 * 设置页的文本内容（关于我们、服务协议等），content 是 Base64 编码的 HTML。
 */
public class PscSetting {

    private String content;

    public String getContent() {
        return content;
    }
}
