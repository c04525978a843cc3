/*
 * Response for the application list. It repeats result and msg instead of extending BaseResponse,
 * so BaseResponse.isSuccess cannot take it and it carries no code field. Under data, sort holds
 * the merchant's own applications in their saved order and list holds every application. Each
 * entry pairs the application's own description with this merchant's opening record, and all
 * fields are plain nullable values filled by setters.
 */
package com.bellator.psc.data.apply;

import java.util.List;

/**
 * 应用列表：sort 为我的应用（已排序），list 为全部应用
 */
public class ApplyListBean {
    /**
     * Because this class does not extend BaseResponse, a caller has to test isResult() itself and
     * also guard against a null instance.
     */
    private boolean result;
    private String msg;
    private DataBean data;

    public boolean isResult() {
        return result;
    }

    public void setResult(boolean result) {
        this.result = result;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * sort and list are separate lists, so the same application can appear in both, and each
         * appearance is its own ApplyBean object.
         */
        private List<ApplyBean> sort;
        private List<ApplyBean> list;

        public List<ApplyBean> getSort() {
            return sort;
        }

        public void setSort(List<ApplyBean> sort) {
            this.sort = sort;
        }

        public List<ApplyBean> getList() {
            return list;
        }

        public void setList(List<ApplyBean> list) {
            this.list = list;
        }

        /**
         * OpenServer 为应用本身，COpenServer 为本商户的开通记录（status 为 using 时可用）
         */
        public static class ApplyBean {
            /**
             * The capitalised field names produce the accessors getOpenServer and getCOpenServer,
             * so renaming either changes the name it is matched by.
             */
            private OpenServerBean OpenServer;
            /**
             * This is null when the merchant has no opening record for this application, so check
             * it before reading the status.
             */
            private COpenServerBean COpenServer;

            public OpenServerBean getOpenServer() {
                return OpenServer;
            }

            public void setOpenServer(OpenServerBean OpenServer) {
                this.OpenServer = OpenServer;
            }

            public COpenServerBean getCOpenServer() {
                return COpenServer;
            }

            public void setCOpenServer(COpenServerBean COpenServer) {
                this.COpenServer = COpenServer;
            }

            public static class OpenServerBean {
                private String id;
                /**
                 * These are the display texts: name_text is the application's name and type_text
                 * is its category name.
                 */
                private String name_text;
                private String type_text;
                private String cover;
                private String alias;

                public String getId() {
                    return id;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public String getName_text() {
                    return name_text;
                }

                public void setName_text(String name_text) {
                    this.name_text = name_text;
                }

                public String getType_text() {
                    return type_text;
                }

                public void setType_text(String type_text) {
                    this.type_text = type_text;
                }

                public String getCover() {
                    return cover;
                }

                public void setCover(String cover) {
                    this.cover = cover;
                }

                public String getAlias() {
                    return alias;
                }

                public void setAlias(String alias) {
                    this.alias = alias;
                }
            }

            public static class COpenServerBean {
                private String id;
                /**
                 * status is compared as text, so only the exact string "using" marks the
                 * application as usable, and null or any other value does not.
                 */
                private String status;

                public String getId() {
                    return id;
                }

                public void setId(String id) {
                    this.id = id;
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
