/*
 * Models the front-desk printing setting: whether a printer is linked, that printer's details, and
 * a list of document kinds, each with a print switch and a copy count. The link flag and the
 * printer object are separate fields.
 */
package com.bellator.psc.data.print;

import com.bellator.psc.data.BaseBean;
import java.util.List;

/**
 * 前台打印设置
 */
public class FrontPrintSetting extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * is_printer：是否已关联打印机
     */
    public static class DataBean {
        /**
         * A boolean held apart from printer, so the two can disagree; nothing in this class keeps
         * them in step.
         */
        private boolean is_printer;
        /**
         * Null until setPrinter is called.
         */
        private PrinterBean printer;
        private List<ItemsBean> items;

        public boolean isIs_printer() {
            return is_printer;
        }

        public void setIs_printer(boolean is_printer) {
            this.is_printer = is_printer;
        }

        public PrinterBean getPrinter() {
            return printer;
        }

        public void setPrinter(PrinterBean printer) {
            this.printer = printer;
        }

        public List<ItemsBean> getItems() {
            return items;
        }

        public void setItems(List<ItemsBean> items) {
            this.items = items;
        }

        public static class PrinterBean {
            private String printer_id;
            private String machine_sn;
            private String brand;
            private String category;
            /**
             * A plain string; BackPrintList's status comment lists online, offline, none and
             * no_paper, but this class does not restrict the value.
             */
            private String status;
            /**
             * A string whose format this class does not define or check.
             */
            private String print_range;

            public String getPrinter_id() {
                return printer_id;
            }

            public void setPrinter_id(String printer_id) {
                this.printer_id = printer_id;
            }

            public String getMachine_sn() {
                return machine_sn;
            }

            public void setMachine_sn(String machine_sn) {
                this.machine_sn = machine_sn;
            }

            public String getBrand() {
                return brand;
            }

            public void setBrand(String brand) {
                this.brand = brand;
            }

            public String getCategory() {
                return category;
            }

            public void setCategory(String category) {
                this.category = category;
            }

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public String getPrint_range() {
                return print_range;
            }

            public void setPrint_range(String print_range) {
                this.print_range = print_range;
            }
        }

        /**
         * 一种单据：名称、是否打印、打印份数
         */
        public static class ItemsBean {
            private String alias;
            /**
             * Boolean switch for this document kind, read through isIs_print.
             */
            private boolean is_print;
            /**
             * Copies to print, per the class comment; an int that stays 0 until set, with no lower
             * or upper bound checked.
             */
            private int times;

            public String getAlias() {
                return alias;
            }

            public void setAlias(String alias) {
                this.alias = alias;
            }

            public boolean isIs_print() {
                return is_print;
            }

            public void setIs_print(boolean is_print) {
                this.is_print = is_print;
            }

            public int getTimes() {
                return times;
            }

            public void setTimes(int times) {
                this.times = times;
            }
        }
    }
}
