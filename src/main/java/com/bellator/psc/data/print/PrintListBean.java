/*
 * Models the list of bound printers: each entry has id, serial and status strings plus a local
 * selected flag, and the data block and entries implement Serializable.
 */
package com.bellator.psc.data.print;

import com.bellator.psc.data.BaseBean;
import java.io.Serializable;
import java.util.List;

/**
 * 已绑定的打印机列表
 */
public class PrintListBean extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        /**
         * Null until setList is called.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * selected 为本地选中状态
         */
        public static class ListBean implements Serializable {
            private String printer_id;
            private String machine_sn;
            /**
             * A plain string; nothing here checks it against the status values listed in
             * BackPrintList.
             */
            private String status;
            /**
             * Local selection state per the class comment; it starts false and changes only
             * through setSelected.
             */
            private boolean selected;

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

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public boolean isSelected() {
                return selected;
            }

            public void setSelected(boolean selected) {
                this.selected = selected;
            }
        }
    }
}
