/*
 * Read-only help-campaign status: the required helper count, the helpers so far and the unlock
 * flag. Each helper entry keeps only an avatar URL.
 */
package com.bellator.psc.main.bean.helpactivity;

import java.util.List;

/**
 * 助力活动的进度：需要的助力人数、已助力的好友、是否已解锁、邀请链接。
 */
public class PscHelpInfo {

    private boolean unlock;
    private String help_link;
    /**
     * This is the required count. The number already gathered is the size of helper, and nothing
     * here compares the two.
     */
    private int help_num;
    private List<HelperBean> helper;

    public boolean isUnlock() {
        return unlock;
    }

    public String getHelp_link() {
        return help_link;
    }

    public int getHelp_num() {
        return help_num;
    }

    public List<HelperBean> getHelper() {
        return helper;
    }

    /**
     * 已助力的好友。
     */
    public static class HelperBean {

        private String head_img_url;

        public String getHead_img_url() {
            return head_img_url;
        }
    }
}
