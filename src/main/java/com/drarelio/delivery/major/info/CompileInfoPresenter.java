/*
 * Builds JSON request bodies for the edit-profile screen and sends them through the shared API
 * server via addDisposable. setDiscover looks up a dictionary by key and passes the parsed
 * GetDiscoverBean to the view. updateCourierInfo sends the edited fields plus the user id from
 * Constants.sUserId, and calls updateResult on success.
 */
package com.drarelio.delivery.major.info;

import com.alibaba.fastjson.JSONObject;
import com.drarelio.base.utils.ToastUtils;
import com.drarelio.delivery.base.BaseObserver;
import com.drarelio.delivery.base.BasePresenter;
import com.drarelio.delivery.base.Constants;
import com.drarelio.delivery.major.bean.GetDiscoverBean;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class CompileInfoPresenter extends BasePresenter<CompileInfoContract.View> implements CompileInfoContract.Presenter {

    public CompileInfoPresenter(CompileInfoContract.View baseView) {
        super(baseView);
    }


    @Override
    public void setDiscover(String key) {
        JSONObject jsonObject = new JSONObject();
        // The key selects which dictionary to load; the activity passes "sex".
        jsonObject.put("dictionaryKey", key);

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toJSONString());

        addDisposable(mApiServer.setDiscover(body), new BaseObserver(mBaseView) {
            @Override
            public void onSuccess(String bean) {
                GetDiscoverBean discoverBean = JSONObject.parseObject(bean,GetDiscoverBean.class);
                mBaseView.getDiscover(discoverBean);
            }

            // A failed dictionary load is silent: the view is not told, so its sex buttons stay
            // unmapped.
            @Override
            public void onError(String msg) {

            }
        });
    }

    @Override
    public void updateCourierInfo(String name, String sex, String avatar, String idCard, String birthday, String mCourierId) {

        // Loading is shown before the body is built and sent.
        mBaseView.showLoading();
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("birthday", birthday);
        jsonObject.put("idCard",idCard);
        jsonObject.put("avatarImg", avatar);
        jsonObject.put("name",name);
        jsonObject.put("sex",sex);
        // The user id comes from the static Constants.sUserId, not from the caller's arguments.
        jsonObject.put("userId", Constants.sUserId);
        jsonObject.put("courierId",mCourierId);

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),jsonObject.toJSONString());
        addDisposable(mApiServer.updateCourierInfo(body), new BaseObserver(mBaseView) {
            @Override
            public void onSuccess(String bean) {
                // The response body is not parsed; success alone triggers the view's updateResult.
                mBaseView.updateResult();
            }

            @Override
            public void onError(String msg) {
                // Errors only show a toast, so the screen stays open with its inputs.
                ToastUtils.showToast(msg);
            }
        });
    }
}
