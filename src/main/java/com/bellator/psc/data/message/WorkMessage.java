/*
 * Wraps work notices such as patrol reviews, reminders and reports in a body of title, description
 * and a par that carries only a score.
 */
package com.bellator.psc.data.message;

/**
 * 工作通知（巡店点评、提醒、报告等），par.score 为点评分数（百分制）。
 */
public class WorkMessage {

    private BodyBean body;

    public BodyBean getBody() {
        return body;
    }

    public void setBody(BodyBean body) {
        this.body = body;
    }

    public static class BodyBean {

        private String title;
        private String desc;
        private ParBean par;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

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
             * A string on a hundred-point scale, e.g. "85"; nothing here parses or range-checks
             * it, and it is null until setScore is called.
             */
            private String score;

            public String getScore() {
                return score;
            }

            public void setScore(String score) {
                this.score = score;
            }
        }
    }
}
