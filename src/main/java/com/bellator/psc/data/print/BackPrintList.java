/*
 * Models the kitchen-printing (split order) list response: each entry pairs a kitchen setting with
 * the printer it uses. The data block and its nested types implement Serializable, so the whole
 * tree can go through Java serialization.
 */
package com.bellator.psc.data.print;

import com.bellator.psc.data.BaseBean;
import java.io.Serializable;
import java.util.List;

/**
 * 后厨打印（分单）列表
 */
public class BackPrintList extends BaseBean {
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

    public static class DataBean implements Serializable {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean implements Serializable {
            /**
             * Kitchen and printer are separate objects in each entry; either may be null until
             * set.
             */
            private KitchenBean kitchen;
            private PrinterBean printer;

            public KitchenBean getKitchen() {
                return kitchen;
            }

            public void setKitchen(KitchenBean kitchen) {
                this.kitchen = kitchen;
            }

            public PrinterBean getPrinter() {
                return printer;
            }

            public void setPrinter(PrinterBean printer) {
                this.printer = printer;
            }

            /**
             * printer_id 为 "0" 表示未关联打印机
             */
            public static class KitchenBean implements Serializable {
                private String kitchen_id;
                /**
                 * A string id, so the no-printer case is tested as "0".equals(printer_id), not as
                 * a number; "0" and null are different states.
                 */
                private String printer_id;
                private String alias;
                /**
                 * An int, unlike the string ids beside it; it stays 0 until setTimes is called.
                 */
                private int times;

                public String getKitchen_id() {
                    return kitchen_id;
                }

                public void setKitchen_id(String kitchen_id) {
                    this.kitchen_id = kitchen_id;
                }

                public String getPrinter_id() {
                    return printer_id;
                }

                public void setPrinter_id(String printer_id) {
                    this.printer_id = printer_id;
                }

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
            }

            /**
             * status：online/offline/none/no_paper
             */
            public static class PrinterBean implements Serializable {
                /**
                 * The printer's machine serial, kept as a string.
                 */
                private String machine_sn;
                /**
                 * One of the four values in the class comment, compared as a string; no enum or
                 * check enforces them.
                 */
                private String status;

                public String getMachine_sn() {
                    return machine_sn;
                }

                public void setMachine_sn(String machine_sn) {
                    this.machine_sn = machine_sn;
                }

                public String getStatus() {
                    return status;
                }

                public void setStatus(String status) {
                    this.status = status;
                }
            }
        }
    }
}
