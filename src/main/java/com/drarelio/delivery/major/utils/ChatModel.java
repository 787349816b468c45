/*
 * Uploads a local file as a multipart request and hands the parsed response to a caller's
 * listener. uploadFile and uploadFileToML build the same two parts, a bucketName text field set to
 * Constants.sUserId and a file part, and differ only in which mApiServer endpoint receives them.
 * Each request is registered through addDisposable, and detachView clears the view reference and
 * removes those subscriptions, so it should be called when the owner goes away.
 */
package com.drarelio.delivery.major.utils;

import com.alibaba.fastjson.JSONObject;
import com.drarelio.base.bean.UploadBean;
import com.drarelio.delivery.base.BaseObserver;
import com.drarelio.delivery.base.BasePresenter;
import com.drarelio.delivery.base.Constants;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class ChatModel extends BasePresenter {

    //上传文件
    public void uploadFile(String filePath, UploadFileListener uploadFileListener) {
        // The path is not checked here; OkHttp reads the file only when it writes the request
        // body.
        File file = new File(filePath);
        List<MultipartBody.Part> parts = new ArrayList<>();
        parts.add(toRequestBodyOfText("bucketName", Constants.sUserId));
        parts.add(toRequestBodyOfImage("file", file));

        // The no-argument BaseObserver is used here, so the observer is not tied to mBaseView.
        addDisposable(mApiServer.uploadFile(parts), new BaseObserver() {
            @Override
            public void onSuccess(final String json) {
                // The response text is parsed with fastjson into an UploadBean before the listener
                // sees it; with a null listener both outcomes are dropped without notice.
                UploadBean uploadBean = JSONObject.parseObject(json, UploadBean.class);
                if (uploadFileListener != null) {
                    uploadFileListener.onSuccess(uploadBean);
                }
            }

            @Override
            public void onError(String errMsg) {
                if (uploadFileListener != null) {
                    uploadFileListener.onError(errMsg);
                }
            }
        });
    }

    public void uploadFileToML(String filePath, UploadFileListener uploadFileListener) {
        File file = new File(filePath);
        List<MultipartBody.Part> parts = new ArrayList<>();
        parts.add(toRequestBodyOfText("bucketName", Constants.sUserId));
        parts.add(toRequestBodyOfImage("file", file));

        addDisposable(mApiServer.uploadFileToML(parts), new BaseObserver() {
            @Override
            public void onSuccess(final String json) {
                UploadBean uploadBean = JSONObject.parseObject(json, UploadBean.class);
                if (uploadFileListener != null) {
                    uploadFileListener.onSuccess(uploadBean);
                }
            }

            @Override
            public void onError(String errMsg) {
                if (uploadFileListener != null) {
                    uploadFileListener.onError(errMsg);
                }
            }
        });
    }

    public interface UploadFileListener {
        void onSuccess(UploadBean bean);

        void onError(String errMsg);
    }

    /**
     * Builds a plain form field with no filename and no content type.
     */
    private MultipartBody.Part toRequestBodyOfText(String key, String text) {
        return MultipartBody.Part.createFormData(key, text);
    }

    /**
     * The part carries the file's own name as its filename and is sent with the
     * application/x-www-form-urlencoded media type given here.
     */
    private MultipartBody.Part toRequestBodyOfImage(String key, File file) {
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/x-www-form-urlencoded"), file);
        return MultipartBody.Part.createFormData(key, file.getName(), requestBody);
    }

    @Override
    public void detachView() {
        // Clears the view reference and then calls removeDisposable for every request registered
        // through addDisposable.
        mBaseView = null;
        removeDisposable();
    }

}
