/*
 * Groups the content of one screen into sections: lists of banners, menus, topics and goods
 * categories, each paired with a separate type object for that section. It has no logic; values go
 * in through the setters and come back unchanged, and any field never set stays null.
 */
package com.bellator.psc.main.bean.home;

import java.util.List;

/**
 * @Describe 首页bean
 */

public class PscMainBean {
    private List<PscBannerBean> banner;
    private List<PscMenuBean> menu;
    private PscMenuTypeBean menu_type;
    private List<PscTopicBean> topic;
    private PscTopicTypeBean topic_type;
    /**
     * Holds PscGoodsCateModel entries; list_type sits beside it as the type object for this
     * section, matching the menu/menu_type and topic/topic_type pairs.
     */
    private List<PscGoodsCateModel> list;
    private PscListTypeBean list_type;


    public List<PscBannerBean> getBanner() {
        return banner;
    }

    public void setBanner(List<PscBannerBean> banner) {
        this.banner = banner;
    }

    public List<PscMenuBean> getMenu() {
        return menu;
    }

    public void setMenu(List<PscMenuBean> menu) {
        this.menu = menu;
    }

    public PscMenuTypeBean getMenu_type() {
        return menu_type;
    }

    public void setMenu_type(PscMenuTypeBean menu_type) {
        this.menu_type = menu_type;
    }

    public List<PscTopicBean> getTopic() {
        return topic;
    }

    public void setTopic(List<PscTopicBean> topic) {
        this.topic = topic;
    }

    public PscTopicTypeBean getTopic_type() {
        return topic_type;
    }

    public void setTopic_type(PscTopicTypeBean topic_type) {
        this.topic_type = topic_type;
    }

    public List<PscGoodsCateModel> getList() {
        return list;
    }

    public void setList(List<PscGoodsCateModel> list) {
        this.list = list;
    }

    public PscListTypeBean getList_type() {
        return list_type;
    }

    public void setList_type(PscListTypeBean list_type) {
        this.list_type = list_type;
    }
}
