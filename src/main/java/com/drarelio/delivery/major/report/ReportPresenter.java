/*
 * Builds the report request from the screen's values and the shared user id, sends it, and tells
 * the view on success; failures appear only as a toast.
 */
package com.drarelio.delivery.major.report;

import com.alibaba.fastjson.JSONObject;
import com.drarelio.base.utils.ToastUtils;
import com.drarelio.delivery.base.BaseObserver;
import com.drarelio.delivery.base.BasePresenter;
import com.drarelio.delivery.base.Constants;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class ReportPresenter extends BasePresenter<ReportContract.View> implements ReportContract.Presenter {

    public ReportPresenter(ReportContract.View baseView) {
        super(baseView);
    }

    @Override
    public void createReport(String reportObjectId, String reason, String reportFiles) {

        JSONObject jsonObject = new JSONObject();
        jsonObject.put("systemId", "554233079717871616");
        jsonObject.put("createdUserId", Constants.sUserId);//创建人
        jsonObject.put("reportFiles", reportFiles);//上传文件ID，多个文件ID逗号分隔
        jsonObject.put("reportObjectId", reportObjectId);//被举报对象的ID
        // The report type is fixed at 1 for every report sent from here.
        jsonObject.put("reportType", 1);//举报类型
        jsonObject.put("reportReson", reason);//举报原因

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toJSONString());
        addDisposable(mApiServer.createReport(requestBody), new BaseObserver() {
            @Override
            public void onSuccess(String result) {
                mBaseView.reportResult();
            }

            @Override
            public void onError(String msg) {
                ToastUtils.showToast(msg);
            }
        });
    }
}
