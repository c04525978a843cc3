package com.bellator.psc.imsdk.viewfeatures;

/**
 * 用于群相关管理请求的Activity,比如邀请加群、申请加群、创建群等等
 */

public interface GroupManageView {
}
