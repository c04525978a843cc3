/*
 * Models a ranking board response as data, then a list of entries, each with a rank, a name, a
 * user id, an avatar and a count. Reaching one entry goes getData().getList().get(i), with each
 * level possibly null.
 */
package com.bellator.psc.data.paihang;

import java.util.List;

/**
 * 排行榜
 */
public class TopBean {
    /**
     * Null until setData is called.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * number 为份数，mobile 为用户id
         */
        public static class ListBean {
            /**
             * The only numeric field here; number, although it is a count of copies, is a string
             * and must be parsed before arithmetic or sorting.
             */
            private int rank;
            private String name;
            /**
             * Per the class comment this holds the user id, not a phone number.
             */
            private String mobile;
            private String avatar;
            private String number;

            public int getRank() {
                return rank;
            }

            public void setRank(int rank) {
                this.rank = rank;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getMobile() {
                return mobile;
            }

            public void setMobile(String mobile) {
                this.mobile = mobile;
            }

            public String getAvatar() {
                return avatar;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public String getNumber() {
                return number;
            }

            public void setNumber(String number) {
                this.number = number;
            }
        }
    }
}
