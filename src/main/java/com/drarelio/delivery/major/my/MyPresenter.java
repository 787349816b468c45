/*
 * Asks the server for the courier's profile using the stored user id. It parses the reply into
 * CourierInfoBean and passes it to the view, and on failure it only shows a toast.
 */
package com.drarelio.delivery.major.my;

import com.alibaba.fastjson.JSONObject;
import com.drarelio.base.utils.ToastUtils;
import com.drarelio.delivery.base.BaseObserver;
import com.drarelio.delivery.base.BasePresenter;
import com.drarelio.delivery.base.Constants;
import com.drarelio.delivery.major.bean.CourierInfoBean;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class MyPresenter extends BasePresenter<MyContract.View> implements MyContract.Presenter {

    public MyPresenter(MyContract.View baseView) {
        super(baseView);
    }

    @Override
    public void getCourierInfo() {
        JSONObject jsonObject = new JSONObject();
        // Constants.sUserId is read at call time. If it is still null, fastjson's toJSONString
        // leaves the key out, and the body becomes {}.
        jsonObject.put("userId", Constants.sUserId);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toJSONString());
        // The observer is built without the view here, unlike in UserInfoPresenter.
        addDisposable(mApiServer.getCourierInfo(requestBody), new BaseObserver() {

            @Override
            public void onSuccess(String s) {
                CourierInfoBean bean = JSONObject.parseObject(s, CourierInfoBean.class);
                mBaseView.getCourierInfo(bean);
            }

            @Override
            public void onError(String error) {
                // The error text is shown as a toast directly; the view receives no callback on
                // failure.
                ToastUtils.showToast(error);
            }
        });
    }
}
