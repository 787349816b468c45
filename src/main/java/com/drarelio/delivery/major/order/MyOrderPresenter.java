/*
 * Fetches one page of the courier's express orders. getExpressOrder builds a JSON body from the
 * courier id in Constants, the page number, the status and a fixed page size of 20. It posts the
 * body through mApiServer.expressOrder and registers the call with addDisposable. On success the
 * response string is parsed into HomeOrderListBean and passed to the view's getOrderData; on
 * failure the message goes to the view's onError.
 */
package com.drarelio.delivery.major.order;

import com.alibaba.fastjson.JSONObject;
import com.drarelio.delivery.base.BaseObserver;
import com.drarelio.delivery.base.BasePresenter;
import com.drarelio.delivery.base.Constants;
import com.drarelio.delivery.major.bean.HomeOrderListBean;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class MyOrderPresenter extends BasePresenter<MyOrderContract.View> implements MyOrderContract.Presenter {

    public MyOrderPresenter(MyOrderContract.View baseView) {
        super(baseView);
    }

    @Override
    public void getExpressOrder(int currentPage, String status) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("courierId", Constants.sCourierId);
        jsonObject.put("currentPage", currentPage);
        jsonObject.put("status", status);
        jsonObject.put("pageSize", 20);
        // OkHttp encodes the JSON string with the charset named in the media type, here UTF-8.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toJSONString());
        addDisposable(mApiServer.expressOrder(body), new BaseObserver(mBaseView) {
            @Override
            public void onSuccess(String o) {
                HomeOrderListBean homeOrderListBean = JSONObject.parseObject(o, HomeOrderListBean.class);
                mBaseView.getOrderData(homeOrderListBean);
            }

            @Override
            public void onError(String message) {
                mBaseView.onError(message);
            }
        });
    }
}
