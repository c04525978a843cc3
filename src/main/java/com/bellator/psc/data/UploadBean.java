/*
 * Upload response that adds the uploaded file's address to the shared result, code and msg fields.
 */
package com.bellator.psc.data;

/**
 * 文件上传结果，data.src 是上传后文件的地址。
 */
public class UploadBean extends BaseResponse {

    /**
     * data stays null if the response carries none, so check BaseResponse.isSuccess and then data
     * before calling getSrc().
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String src;

        public String getSrc() {
            return src;
        }

        public void setSrc(String src) {
            this.src = src;
        }
    }
}
