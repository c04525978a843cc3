/*
 * Carries a project notice as an ordered list of items, each row being a type, a tag and an info
 * string.
 */
package com.bellator.psc.data.message;

import java.util.List;

/**
 * 项目通知（hwww.projectNotice）的参数：逐行显示的条目，type 为 text（文字）或 start（星级）。
 */
public class PmPar {

    /**
     * Null until setItems is called; the list order is the order the rows are kept in.
     */
    private List<Items> items;

    public List<Items> getItems() {
        return items;
    }

    public void setItems(List<Items> items) {
        this.items = items;
    }

    public static class Items {

        /**
         * Per the class comment either text or start; nothing in this class checks the value.
         */
        private String type;
        private String tag;
        private String info;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getTag() {
            return tag;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }

        public String getInfo() {
            return info;
        }

        public void setInfo(String info) {
            this.info = info;
        }
    }
}
