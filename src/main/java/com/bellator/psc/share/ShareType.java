package com.bellator.psc.share;

/**
 * Marks which share target a ShareItem represents.
 */
public enum ShareType {

    HAO_WA_WANG, // 拼食材
    WEI_XIN,       // 微信
    WEI_XIN_CIRCLE // 朋友圈

}
