/*
 * Integer codes used as the event type that EventHub keys handler lists by. Every code must differ
 * from the others, because handlers are looked up by the value alone.
 */
package com.bellator.psc.util.event;

public interface EventType {

    /**
     * 添加前台打印设置事件
     */
    int PRINT_FRONT_SETTING_ADD = 1000;

    /**
     * 修改前台打印设置事件
     */
    int PRINT_FRONT_SETTING_EDIT = 1001;

    /**
     * 删除前台打印设置事件
     */
    int PRINT_FRONT_SETTING_DELETE = 1002;

    /**
     * 添加打印黑名单事件
     */
    int PRINT_BLACK_SETTING_ADD = 1003;

    /**
     * 修改打印黑名单事件
     */
    int PRINT_BLACK_SETTING_EDIT = 1004;

    /**
     * 删除打印黑名单事件
     */
    int PRINT_BLACK_SETTING_DELETE = 1005;

    /**
     * 删除打印机事件
     */
    int PRINT_DEVICE_DELETE = 1006;

    /**
     * 认证信息变更事件
     */
    int MERCHANT_AUTHENTICATION_INFO = 2000;

    /**
     * 车行方向改变事件
     */
    int CHAIN_TRAIN_DIRECTION = 3000;


}
