package com.drarelio.base.bean;

/**
 * uploadFile / uploadFileToML answer: {code, msg, data: {fileUploadId, thumbnailUrl}}.
 */
public class UploadBean {

    private int code;
    private String msg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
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
        /** 上传文件ID, sent back in other requests */
        private String fileUploadId;
        /** URL to show the uploaded image */
        private String thumbnailUrl;

        public String getFileUploadId() {
            return fileUploadId;
        }

        public void setFileUploadId(String fileUploadId) {
            this.fileUploadId = fileUploadId;
        }

        public String getThumbnailUrl() {
            return thumbnailUrl;
        }

        public void setThumbnailUrl(String thumbnailUrl) {
            this.thumbnailUrl = thumbnailUrl;
        }
    }
}
