package com.drarelio.base.bean;

/**
 * uploadFile / uploadFileToML answer: {code, msg, data: {fileUploadId, thumbnailUrl}}.
 */
public class UploadBean extends BaseBean {

    private DataBean data;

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
