/*
 * Builds a JSON body from the courier profile, adds the user id held in Constants, and posts it
 * through the API service as a create or an update. Each request is registered through
 * addDisposable with a BaseObserver. Success tells the view via createCourierResult, and failure
 * shows the error text as a toast. The two methods differ only in the endpoint and the extra
 * courierId key.
 */
package com.drarelio.delivery.major.info;

import com.alibaba.fastjson.JSONObject;
import com.drarelio.base.utils.ToastUtils;
import com.drarelio.delivery.base.BaseObserver;
import com.drarelio.delivery.base.BasePresenter;
import com.drarelio.delivery.base.Constants;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class UserInfoCardPresenter extends BasePresenter<UserInfoCardContract.View> implements UserInfoCardContract.Presenter{
    public UserInfoCardPresenter(UserInfoCardContract.View baseView) {
        super(baseView);
    }

    @Override
    public void createCourier(String birthday, String healthyCardImg, String idCard, String idCardImg, String idCardImgBack, String name, String phone, String sex) {
        mBaseView.showLoading();
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("birthday",birthday);
        jsonObject.put("healthyCardImg",healthyCardImg);
        jsonObject.put("idCard",idCard);
        jsonObject.put("idCardImg",idCardImg);
        jsonObject.put("idCardImgBack",idCardImgBack);
        jsonObject.put("name",name);
        jsonObject.put("phone",phone);
        jsonObject.put("sex",sex);
        // The user id comes from shared static state, so the body carries whatever that static
        // holds when this runs.
        jsonObject.put("userId", Constants.sUserId);


        // fastjson serialises the map, and by default it leaves out keys whose value is null. For
        // example, a null phone means no phone key is sent. The result goes out as a UTF-8 JSON
        // request body.
        RequestBody body=RequestBody.create(MediaType.parse("application/json; charset=utf-8"),jsonObject.toJSONString());
       addDisposable(mApiServer.createCourier(body), new BaseObserver(mBaseView) {
           @Override
           public void onSuccess(String result) {
               mBaseView.createCourierResult();
           }

           @Override
           public void onError(String result) {
               ToastUtils.showToast(result);
           }
       });
    }

    @Override
    public void updateCourierInfo(String birthday, String healthyCardImg, String idCard, String idCardImg, String idCardImgBack, String name, String phone, String sex,String courierId) {
        mBaseView.showLoading();
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("birthday",birthday);
        jsonObject.put("healthyCardImg",healthyCardImg);
        jsonObject.put("idCard",idCard);
        jsonObject.put("idCardImg",idCardImg);
        jsonObject.put("idCardImgBack",idCardImgBack);
        jsonObject.put("name",name);
        jsonObject.put("phone",phone);
        jsonObject.put("sex",sex);
        jsonObject.put("userId", Constants.sUserId);
        // This is the only key beyond the create body, and it identifies which record to change.
        jsonObject.put("courierId",courierId);


        RequestBody body=RequestBody.create(MediaType.parse("application/json; charset=utf-8"),jsonObject.toJSONString());
       addDisposable(mApiServer.updateCourierInfo(body), new BaseObserver(mBaseView) {
           @Override
           public void onSuccess(String result) {
               // An update success reuses the create callback, so the view closes the same screens
               // either way.
               mBaseView.createCourierResult();
           }

           @Override
           public void onError(String result) {
               ToastUtils.showToast(result);
           }
       });

    }
}
