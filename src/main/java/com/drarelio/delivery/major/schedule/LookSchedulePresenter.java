/*
 * Sends the two schedule requests as JSON bodies and passes the parsed replies back to the view.
 * getCourierInfo posts the stored user id, and courierApproval posts the courier id the view takes
 * from that reply. Failures only show a toast, so the screen keeps whatever it already shows.
 */
package com.drarelio.delivery.major.schedule;

import com.alibaba.fastjson.JSONObject;
import com.drarelio.base.utils.ToastUtils;
import com.drarelio.delivery.base.BaseObserver;
import com.drarelio.delivery.base.BasePresenter;
import com.drarelio.delivery.base.Constants;
import com.drarelio.delivery.major.bean.CourierApprovalBean;
import com.drarelio.delivery.major.bean.CourierInfoBean;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class LookSchedulePresenter extends BasePresenter<LookScheduleContract.View>
        implements LookScheduleContract.Presenter {

    public LookSchedulePresenter(LookScheduleContract.View view) {
        super(view);
    }

    @Override
    public void getCourierInfo() {
        // The body is a JSON object holding the user id from Constants, sent with the JSON media
        // type.
        JSONObject json = new JSONObject();
        json.put("userId", Constants.sUserId);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                json.toJSONString());

        // Built without the view argument that SplashPresenter passes to BaseObserver.
        addDisposable(mApiServer.getCourierInfo(requestBody), new BaseObserver() {
            @Override
            public void onSuccess(String data) {
                // The raw reply string is parsed into CourierInfoBean; the view then reads its
                // data field and treats null as nothing to show.
                CourierInfoBean courierInfoBean = JSONObject.parseObject(data, CourierInfoBean.class);
                mBaseView.getCourierInfo(courierInfoBean);
            }

            @Override
            public void onError(String msg) {
                ToastUtils.showToast(msg);
            }
        });
    }

    @Override
    public void courierApproval(String courierId) {
        JSONObject json = new JSONObject();
        json.put("courierId", courierId);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                json.toJSONString());

        addDisposable(mApiServer.courierApproval(requestBody), new BaseObserver() {
            @Override
            public void onSuccess(String data) {
                // Parsed the same way, and the view ignores a reply whose data list is null.
                CourierApprovalBean courierApprovalBean = JSONObject.parseObject(data, CourierApprovalBean.class);
                mBaseView.courierApproval(courierApprovalBean);
            }

            @Override
            public void onError(String msg) {
                ToastUtils.showToast(msg);
            }
        });
    }
}
