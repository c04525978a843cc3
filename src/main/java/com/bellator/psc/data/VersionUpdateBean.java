/*
 * Version check response: the newest version string and its change notes, under data.
 */
package com.bellator.psc.data;

/**
 * 版本检查结果：data.version 最新版本号，data.version_desc 更新说明。
 */
public class VersionUpdateBean extends BaseResponse {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * version is a String, so a plain string comparison can misorder versions. For example,
         * "1.10".compareTo("1.9") is negative, so its parts must be compared as numbers.
         */
        private String version;
        private String version_desc;

        public String getVersion() {
            return version;
        }

        public void setVersion(String version) {
            this.version = version;
        }

        public String getVersion_desc() {
            return version_desc;
        }

        public void setVersion_desc(String version_desc) {
            this.version_desc = version_desc;
        }
    }
}
