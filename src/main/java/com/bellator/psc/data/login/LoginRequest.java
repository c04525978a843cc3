/*
 * Carries the fields of a login request, filled in through setters before it is sent. Every setter
 * stores its argument, except setFrom, which takes its value from the client mode.
 */
package com.bellator.psc.data.login;

import com.bellator.psc.main.common.PscAppConfig;

/*
 * 登录信息
 */
public class LoginRequest {

    /**
     * Fields without an initializer, including this one, stay null until their setter runs.
     */
    private String refresh_code;

    //手机号
    private String mobile;

    //登录验证码
    private String code;

    //登录标识
    private String from;

    private String device_sn;

    //操作系统类型和版本
    private String system;

    //设备型号
    private String device_version;


    public String getRefresh_code() {
        return refresh_code;
    }

    public void setRefresh_code(String refresh_code) {
        this.refresh_code = refresh_code;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getFrom() {
        return from;
    }

    // 登录标识由客户端模式决定，参数不使用
    public void setFrom(String from) {
        // The mode is read when setFrom is called: boss mode gives "peg" and every other mode
        // gives "psc". If setFrom is never called, from stays null.
        if (PscAppConfig.CLIENT_MODE == PscAppConfig.PscClientMode.MODE_CLIENT_BOSS){
            this.from ="peg";
        }else {
            this.from ="psc";
        }
    }

    public String getDevice_sn() {
        return device_sn;
    }

    public void setDevice_sn(String device_sn) {
        this.device_sn = device_sn;
    }

    public String getSystem() {
        return system;
    }

    public void setSystem(String system) {
        this.system = system;
    }

    public String getDevice_version() {
        return device_version;
    }

    public void setDevice_version(String device_version) {
        this.device_version = device_version;
    }
}
