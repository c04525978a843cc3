/*
 * Response for the supply-chain workbench. Under data it carries the menu groups, two status flags
 * for the partner and supplier roles, and an order page URL. It nests four levels deep: response,
 * data, menu group, sub-menu entry. Every level is a plain bean that stays null until filled, so a
 * reader has to check each step down to a sub-menu entry.
 */
package com.bellator.psc.activity.home.supply.data;

import java.util.List;

/**
 * 供应链工作台：菜单、合伙人/供应商身份、订单页地址
 */
public class SupplyBeanRep {
    /**
     * Everything sits under data, so a response without it leaves getData() null, and every later
     * lookup needs that check first.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * The menu is an ordered list of groups, and each group in turn holds its own list of
         * entries.
         */
        private List<MenuBean> menu;
        /**
         * The partner and supplier flags are separate wrapper objects rather than plain booleans,
         * so a missing wrapper (null) is distinct from one whose status is false.
         */
        private IsPartnerBean isPartner;
        private IsSupplierBean isSupplier;
        /**
         * The wrapper holds only a URL string, and its presence or absence is all this class
         * records about orders.
         */
        private HaveOrderBean haveOrder;

        public List<MenuBean> getMenu() {
            return menu;
        }

        public void setMenu(List<MenuBean> menu) {
            this.menu = menu;
        }

        public IsPartnerBean getIsPartner() {
            return isPartner;
        }

        public void setIsPartner(IsPartnerBean isPartner) {
            this.isPartner = isPartner;
        }

        public IsSupplierBean getIsSupplier() {
            return isSupplier;
        }

        public void setIsSupplier(IsSupplierBean isSupplier) {
            this.isSupplier = isSupplier;
        }

        public HaveOrderBean getHaveOrder() {
            return haveOrder;
        }

        public void setHaveOrder(HaveOrderBean haveOrder) {
            this.haveOrder = haveOrder;
        }

        /**
         * This class has the same shape as IsSupplierBean, a single status boolean defaulting to
         * false, but the two are separate types and cannot be used in each other's place.
         */
        public static class IsPartnerBean {
            private boolean status;

            public boolean isStatus() {
                return status;
            }

            public void setStatus(boolean status) {
                this.status = status;
            }
        }

        public static class IsSupplierBean {
            private boolean status;

            public boolean isStatus() {
                return status;
            }

            public void setStatus(boolean status) {
                this.status = status;
            }
        }

        /**
         * The URL is a String with no format check here, so whatever is stored is what a caller
         * gets back.
         */
        public static class HaveOrderBean {
            private String url;

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }
        }

        /**
         * A menu group: a title plus its entries, where subMenu stays null until set, and an empty
         * group is a list of size 0.
         */
        public static class MenuBean {
            private String title;
            private List<SubMenuBean> subMenu;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public List<SubMenuBean> getSubMenu() {
                return subMenu;
            }

            public void setSubMenu(List<SubMenuBean> subMenu) {
                this.subMenu = subMenu;
            }

            /**
             * One menu entry: name and label are two separate strings, link is where it points,
             * ico is its icon, and remind is a flag.
             */
            public static class SubMenuBean {
                private String name;
                private String label;
                private String link;
                private String ico;
                /**
                 * remind defaults to false when never set, so an entry with no value reads as "no
                 * reminder".
                 */
                private boolean remind;

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public String getLabel() {
                    return label;
                }

                public void setLabel(String label) {
                    this.label = label;
                }

                public String getLink() {
                    return link;
                }

                public void setLink(String link) {
                    this.link = link;
                }

                public String getIco() {
                    return ico;
                }

                public void setIco(String ico) {
                    this.ico = ico;
                }

                public boolean isRemind() {
                    return remind;
                }

                public void setRemind(boolean remind) {
                    this.remind = remind;
                }
            }
        }
    }
}
