/*
 * Fetches one page of courier express orders and submits grab requests. Each call builds a JSON
 * body with fastjson, wraps it in an OkHttp RequestBody and runs it through addDisposable with a
 * BaseObserver bound to the view. The list call parses the reply into a HomeOrderListBean for the
 * view, and the grab call reports a boolean. Both bodies read the courier id from the static
 * Constants.sCourierId at call time.
 */
package com.drarelio.delivery.major.home;

import com.alibaba.fastjson.JSONObject;
import com.drarelio.delivery.base.BaseObserver;
import com.drarelio.delivery.base.BasePresenter;
import com.drarelio.delivery.base.Constants;
import com.drarelio.delivery.major.bean.HomeOrderListBean;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class HomeOrderPresenter extends BasePresenter<HomeOrderContract.View> implements HomeOrderContract.Presenter {


    public HomeOrderPresenter(HomeOrderContract.View baseView) {
        super(baseView);
    }

    @Override
    public void getExpressOrder(int page, String status) {

        JSONObject jsonObject = new JSONObject();
        jsonObject.put("courierId", Constants.sCourierId);
        jsonObject.put("currentPage", page);
        jsonObject.put("status", status);
        // Page size is fixed at 20 per request, so the caller chooses only the page number and the
        // status filter.
        jsonObject.put("pageSize", 20);

        // The body is sent as UTF-8 JSON, built from the fastjson object's string form.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toJSONString());

        addDisposable(mApiServer.expressOrder(body), new BaseObserver(mBaseView) {
            @Override
            public void onSuccess(String bean) {
                // The raw response string is parsed into HomeOrderListBean here, before it reaches
                // the view.
                HomeOrderListBean orderListBean = JSONObject.parseObject(bean,HomeOrderListBean.class);
                mBaseView.getOrderData(orderListBean);
            }

            @Override
            public void onError(String msg) {
                mBaseView.onError(msg);
            }
        });
    }

    @Override
    public void goGrab(String orderId, String payId) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("courierId", Constants.sCourierId);
        jsonObject.put("expressOrderId", orderId);
        jsonObject.put("payOrderId", payId);

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),jsonObject.toJSONString());
        addDisposable(mApiServer.goGrab(requestBody), new BaseObserver(mBaseView) {
            @Override
            public void onSuccess(String bean) {
                // The response body is not read; reaching onSuccess alone counts as a successful
                // grab.
                mBaseView.goGrabResult(true);
            }

            @Override
            public void onError(String msg) {
                // The view gets goGrabResult(false) first and then the error message, in that
                // order.
                mBaseView.goGrabResult(false);
                mBaseView.onError(msg);
            }
        });
    }
}
