/*
 * Fetches the current courier's info. It posts a JSON body holding the stored user id, parses the
 * reply into a CourierInfoBean and passes it to the view. On failure it only shows the error text
 * as a toast, so the view's last data stays as it was.
 */
package com.drarelio.delivery.major.apply;

import com.alibaba.fastjson.JSONObject;
import com.drarelio.base.utils.ToastUtils;
import com.drarelio.delivery.base.BaseObserver;
import com.drarelio.delivery.base.BasePresenter;
import com.drarelio.delivery.base.Constants;
import com.drarelio.delivery.major.bean.CourierInfoBean;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class ApplyPresenter extends BasePresenter<ApplyContract.View> implements ApplyContract.Presenter {

    public ApplyPresenter(ApplyContract.View baseView) {
        super(baseView);
    }

    @Override
    public void getCourierInfo() {
        JSONObject jsonObject = new JSONObject();
        // The body is {"userId": value}, where the value is whatever Constants.sUserId holds when
        // the call is made.
        jsonObject.put("userId", Constants.sUserId);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toJSONString());
        addDisposable(mApiServer.getCourierInfo(requestBody), new BaseObserver() {

            @Override
            public void onSuccess(String s) {
                // The bean is passed on even when its data part is empty. The activity decides
                // what that means.
                CourierInfoBean bean = JSONObject.parseObject(s, CourierInfoBean.class);
                mBaseView.getCourierInfo(bean);
            }

            @Override
            public void onError(String error) {
                ToastUtils.showToast(error);
            }
        });
    }
}
