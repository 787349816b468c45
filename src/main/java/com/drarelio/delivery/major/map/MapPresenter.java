/*
 * Sends the map screen's four order requests and passes the outcomes back to the view. Each method
 * puts its ids into a JSON object and wraps it as a UTF-8 JSON request body. It then gives the
 * matching API call to addDisposable, with an observer whose success branch calls the view and
 * whose error branch forwards the message to the view's onError. The grab, complete and pick-up
 * requests also carry Constants.sCourierId, so they use whichever courier id was last stored
 * there.
 */
package com.drarelio.delivery.major.map;

import com.alibaba.fastjson.JSONObject;
import com.drarelio.delivery.base.BaseObserver;
import com.drarelio.delivery.base.BasePresenter;
import com.drarelio.delivery.base.Constants;
import com.drarelio.delivery.major.bean.DistributionDetailsBean;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class MapPresenter extends BasePresenter<MapContract.View> implements MapContract.Presenter {

    public MapPresenter(MapContract.View baseView) {
        super(baseView);
    }

    @Override
    public void getDistributionDetails(String expressOrderId) {
        JSONObject object = new JSONObject();
        object.put("expressOrderId", expressOrderId);
        // Serializes the object as the body; for example, an id of 42 gives
        // {"expressOrderId":"42"}.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), object.toJSONString());

        addDisposable(mApiServer.distributionDetails(body), new BaseObserver(mBaseView) {
            @Override
            public void onSuccess(String result) {
                // Only this request parses the response, into DistributionDetailsBean; the other
                // three ignore the body and just signal success to the view.
                DistributionDetailsBean bean = JSONObject.parseObject(result, DistributionDetailsBean.class);
                mBaseView.getDistributionDetails(bean);
            }

            @Override
            public void onError(String msg) {
                mBaseView.onError(msg);
            }
        });
    }

    @Override
    public void grabExpressOrder(String expressOrderId, String payOrderId) {
        JSONObject object = new JSONObject();
        object.put("expressOrderId", expressOrderId);
        // Read when the call runs, from shared state that MyFragment.getCourierInfo sets after
        // loading the courier profile.
        object.put("courierId", Constants.sCourierId);
        object.put("payOrderId", payOrderId);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), object.toJSONString());

        addDisposable(mApiServer.grabExpressOrder(body), new BaseObserver(mBaseView) {
            @Override
            public void onSuccess(String result) {
                mBaseView.grabResult();
            }

            @Override
            public void onError(String msg) {
                mBaseView.onError(msg);
            }
        });
    }

    @Override
    public void orderCompleted(String expressOrderId, String payOrderId) {
        JSONObject object = new JSONObject();
        object.put("expressOrderId", expressOrderId);
        object.put("courierId", Constants.sCourierId);
        object.put("payOrderId", payOrderId);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), object.toJSONString());

        addDisposable(mApiServer.orderCompleted(body), new BaseObserver(mBaseView) {
            @Override
            public void onSuccess(String result) {
                mBaseView.completedResult();
            }

            @Override
            public void onError(String msg) {
                mBaseView.onError(msg);
            }
        });
    }

    @Override
    public void updatePickUp(String expressOrderPickUpId, String payOrderId) {
        JSONObject object = new JSONObject();
        // Unlike the other requests, the first id here names a pick-up record rather than an
        // express order.
        object.put("expressOrderPickUpId", expressOrderPickUpId);
        object.put("courierId", Constants.sCourierId);
        object.put("payOrderId", payOrderId);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), object.toJSONString());

        addDisposable(mApiServer.updatePickUp(body), new BaseObserver(mBaseView) {
            @Override
            public void onSuccess(String result) {
                mBaseView.updatePickUp();
            }

            @Override
            public void onError(String msg) {
                mBaseView.onError(msg);
            }
        });
    }
}
