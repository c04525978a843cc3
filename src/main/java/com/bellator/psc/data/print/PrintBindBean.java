/*
 * Wraps the printer-binding result, whose data block carries one printer_id string and implements
 * Serializable.
 */
package com.bellator.psc.data.print;

import com.bellator.psc.data.BaseBean;
import java.io.Serializable;

/**
 * 绑定打印机的结果
 */
public class PrintBindBean extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        /**
         * Null until setPrinter_id is called.
         */
        private String printer_id;

        public String getPrinter_id() {
            return printer_id;
        }

        public void setPrinter_id(String printer_id) {
            this.printer_id = printer_id;
        }
    }
}
