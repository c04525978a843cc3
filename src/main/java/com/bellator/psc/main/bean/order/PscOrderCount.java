/*
 * Wraps three order counts, unpaid, audit and delivery, inside a nested ListBean reached through
 * getList.
 */
package com.bellator.psc.main.bean.order;

public class PscOrderCount {

    private ListBean list;

    public ListBean getList() {
        return list;
    }

    public void setList(ListBean list) {
        this.list = list;
    }

    public static class ListBean {

        /**
         * Primitive ints default to 0, so a missing count reads as zero; getList itself returns
         * null if list was never set.
         */
        private int unpaid;
        private int audit;
        private int delivery;

        public int getUnpaid() {
            return unpaid;
        }

        public void setUnpaid(int unpaid) {
            this.unpaid = unpaid;
        }

        public int getAudit() {
            return audit;
        }

        public void setAudit(int audit) {
            this.audit = audit;
        }

        public int getDelivery() {
            return delivery;
        }

        public void setDelivery(int delivery) {
            this.delivery = delivery;
        }
    }
}
