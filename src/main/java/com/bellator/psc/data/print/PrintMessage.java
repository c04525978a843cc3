/*
 * Models a pushed printer-status message: a body with a description and a par that names the
 * printer by machine serial and gives its status.
 */
package com.bellator.psc.data.print;

/**
 * 打印机状态推送消息（action printer.status）
 */
public class PrintMessage {
    private BodyBean body;

    public BodyBean getBody() {
        return body;
    }

    public void setBody(BodyBean body) {
        this.body = body;
    }

    public static class BodyBean {
        /**
         * Unlike RankMessage and the other message bodies, this body has no title.
         */
        private String desc;
        private ParBean par;

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public ParBean getPar() {
            return par;
        }

        public void setPar(ParBean par) {
            this.par = par;
        }

        public static class ParBean {
            /**
             * Identifies the printer by machine serial, not printer_id, so matching it to a
             * PrintListBean entry means comparing machine_sn.
             */
            private String machine_sn;
            /**
             * A string; this class does not restrict the values.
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
