/*
 * Sends the given dictionary key as a one-field JSON body, parses the reply into GetDiscoverBean
 * and hands the result to the view.
 */
package com.drarelio.delivery.major.info;

import com.alibaba.fastjson.JSONObject;
import com.drarelio.delivery.base.BaseObserver;
import com.drarelio.delivery.base.BasePresenter;
import com.drarelio.delivery.major.bean.GetDiscoverBean;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Loads the sex dictionary for the registration form.
 */
public class UserInfoPresenter extends BasePresenter<UserInfoContract.View> implements UserInfoContract.Presenter {

    public UserInfoPresenter(UserInfoContract.View baseView) {
        super(baseView);
    }

    /**
     * Failure is silent, as in CompileInfoPresenter: the view keeps its dictionary list null.
     */
    @Override
    public void setDiscover(String key) {
        // The body is {"dictionaryKey": key}; a null key is passed through unchanged.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("dictionaryKey", key);

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toJSONString());

        // The observer is built with the view here, unlike in MyPresenter.
        addDisposable(mApiServer.setDiscover(body), new BaseObserver(mBaseView) {
            @Override
            public void onSuccess(String bean) {
                // fastjson leaves fields that are absent from the reply null instead of failing,
                // so the view can receive a bean whose data is null.
                GetDiscoverBean discoverBean = JSONObject.parseObject(bean, GetDiscoverBean.class);
                mBaseView.getDiscover(discoverBean);
            }

            @Override
            public void onError(String msg) {

            }
        });
    }
}
