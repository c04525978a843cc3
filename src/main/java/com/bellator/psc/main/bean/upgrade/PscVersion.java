/*
 * Result of an update check, with the newest version's details in a nested InfoBean: version
 * string, package file name, download path and release notes. All of these are Strings, so
 * comparing versions is left to the caller.
 */
package com.bellator.psc.main.bean.upgrade;

/**
 * 版本检查的结果：info 是最新版本（版本号、安装包文件名、下载地址、更新说明），没有新版本时为空。
 */
public class PscVersion {

    private InfoBean info;

    public InfoBean getInfo() {
        return info;
    }

    public static class InfoBean {

        private String version;
        private String file;
        private String path;
        private String upgrade_content;

        public String getVersion() {
            return version;
        }

        public String getFile() {
            return file;
        }

        public String getPath() {
            return path;
        }

        public String getUpgrade_content() {
            return upgrade_content;
        }
    }
}
