/*
 * Holds one province or city as a code and name pair.
 */
package com.bellator.psc.data.withdraw;

import java.io.Serializable;

/**
 * 开户地选择里的一个省或市：code 地区代码，name 名称。作为 Fragment 参数传递，所以实现 Serializable。
 */
public class AddressBean implements Serializable {

    /**
     * Kept as a string, so a code with leading zeros keeps them.
     */
    private String code;
    private String name;

    public String getCode() { return code; }
    public void setCode(String code) { this.code = code; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
}
