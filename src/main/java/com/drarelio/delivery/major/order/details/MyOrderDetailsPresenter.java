/*
 * Loads one order's details from the API and sends the parsed result, or an error message, to the
 * view. The order id goes as a JSON body, and addDisposable ties the request to the presenter's
 * subscription handling. A successful response string is parsed into DistributionDetailsBean and
 * passed to getDistributionDetails on the view.
 */
package com.drarelio.delivery.major.order.details;

import com.alibaba.fastjson.JSONObject;
import com.drarelio.delivery.base.BaseObserver;
import com.drarelio.delivery.base.BasePresenter;
import com.drarelio.delivery.major.bean.DistributionDetailsBean;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class MyOrderDetailsPresenter extends BasePresenter<MyOrderDetailsContract.View> implements MyOrderDetailsContract.Presenter {
    public MyOrderDetailsPresenter(MyOrderDetailsContract.View view) {
        super(view);
    }
    @Override
    public void getDistributionDetails(String expressOrderId) {
        // Builds the request body {"expressOrderId": id} and sends it as UTF-8 JSON.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("expressOrderId",expressOrderId);
        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        RequestBody requestBody = RequestBody.create(mediaType, jsonObject.toJSONString());
        addDisposable(mApiServer.distributionDetails(requestBody),new BaseObserver(mBaseView){
            @Override
            public void onSuccess(String response) {
                // The raw response text is parsed with fastjson into the bean, and then the view
                // receives it.
                DistributionDetailsBean distributionDetailsBean = JSONObject.parseObject(response, DistributionDetailsBean.class);
                mBaseView.getDistributionDetails(distributionDetailsBean);
            }

            @Override
            public void onError(String msg) {
                // Passes failures on to the view's shared onError handling.
                mBaseView.onError(msg);
            }
        });
    }
}
