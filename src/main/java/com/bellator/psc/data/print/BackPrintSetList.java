/*
 * Models the detail of one kitchen-printing setting: a printer left as an untyped Object, and a
 * kitchen block holding its name, copy count, range type, two on/off flags and three lists for cut
 * type, product categories and seat ranges. Each list element carries its own selection state. Cut
 * types are meant as single choice and categories as multiple choice, but no code here enforces
 * either rule, so whoever edits the lists must keep them.
 */
package com.bellator.psc.data.print;

import com.bellator.psc.data.BaseBean;
import java.util.List;

/**
 * 后厨打印（分单）设置详情
 */
public class BackPrintSetList extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Declared as Object, so its shape is not fixed by this class; callers must check its
         * runtime type before using it.
         */
        private Object printer;
        private KitchenBean kitchen;

        public Object getPrinter() {
            return printer;
        }

        public void setPrinter(Object printer) {
            this.printer = printer;
        }

        public KitchenBean getKitchen() {
            return kitchen;
        }

        public void setKitchen(KitchenBean kitchen) {
            this.kitchen = kitchen;
        }

        public static class KitchenBean {
            private String alias;
            private int times;
            /**
             * A plain string; this class neither checks its value nor ties it to the category or
             * seat_range lists.
             */
            private String range_type;
            /**
             * Both flags inside are strings where "1" means on; testing with "1".equals(...) also
             * treats a null flag as off.
             */
            private ConfigBean config;
            /**
             * Single choice: at most one element should have is_select true, and since nothing
             * here enforces it, a caller changing the choice must clear the previously selected
             * element itself.
             */
            private List<CutTypeBean> cut_type;
            /**
             * Multiple choice: any number of elements may have is_select true at once.
             */
            private List<CategoryBean> category;
            /**
             * Each element holds only a room_id string.
             */
            private List<SeatRangeBean> seat_range;

            public String getAlias() {
                return alias;
            }

            public void setAlias(String alias) {
                this.alias = alias;
            }

            public int getTimes() {
                return times;
            }

            public void setTimes(int times) {
                this.times = times;
            }

            public String getRange_type() {
                return range_type;
            }

            public void setRange_type(String range_type) {
                this.range_type = range_type;
            }

            public ConfigBean getConfig() {
                return config;
            }

            public void setConfig(ConfigBean config) {
                this.config = config;
            }

            public List<CutTypeBean> getCut_type() {
                return cut_type;
            }

            public void setCut_type(List<CutTypeBean> cut_type) {
                this.cut_type = cut_type;
            }

            public List<CategoryBean> getCategory() {
                return category;
            }

            public void setCategory(List<CategoryBean> category) {
                this.category = category;
            }

            public List<SeatRangeBean> getSeat_range() {
                return seat_range;
            }

            public void setSeat_range(List<SeatRangeBean> seat_range) {
                this.seat_range = seat_range;
            }

            /**
             * "1" 为开启
             */
            public static class ConfigBean {
                /**
                 * "1" turns automatic printing on; any other value, including null, does not equal
                 * "1".
                 */
                private String auto_print;
                /**
                 * Same "1" convention as auto_print, for printing prices.
                 */
                private String print_price;

                public String getAuto_print() {
                    return auto_print;
                }

                public void setAuto_print(String auto_print) {
                    this.auto_print = auto_print;
                }

                public String getPrint_price() {
                    return print_price;
                }

                public void setPrint_price(String print_price) {
                    this.print_price = print_price;
                }
            }

            /**
             * 切配方式（单选）
             */
            public static class CutTypeBean {
                private String name;
                private String alias;
                private String desc;
                private String tip;
                /**
                 * A boolean, unlike the string flags in ConfigBean; its getter is isIs_select,
                 * following the field name.
                 */
                private boolean is_select;

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public String getAlias() {
                    return alias;
                }

                public void setAlias(String alias) {
                    this.alias = alias;
                }

                public String getDesc() {
                    return desc;
                }

                public void setDesc(String desc) {
                    this.desc = desc;
                }

                public String getTip() {
                    return tip;
                }

                public void setTip(String tip) {
                    this.tip = tip;
                }

                public boolean isIs_select() {
                    return is_select;
                }

                public void setIs_select(boolean is_select) {
                    this.is_select = is_select;
                }
            }

            /**
             * 商品类目（多选）
             */
            public static class CategoryBean {
                /**
                 * A string id, so comparing two categories needs equals rather than ==.
                 */
                private String category_id;
                private String name;
                private boolean is_select;

                public String getCategory_id() {
                    return category_id;
                }

                public void setCategory_id(String category_id) {
                    this.category_id = category_id;
                }

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public boolean isIs_select() {
                    return is_select;
                }

                public void setIs_select(boolean is_select) {
                    this.is_select = is_select;
                }
            }

            /**
             * 打印范围：仓库/区域id
             */
            public static class SeatRangeBean {
                /**
                 * Per the class comment a warehouse or area id, kept as a string.
                 */
                private String room_id;

                public String getRoom_id() {
                    return room_id;
                }

                public void setRoom_id(String room_id) {
                    this.room_id = room_id;
                }
            }
        }
    }
}
