/*
 * Sends two JSON requests for the main screen through the shared API service: an upgrade check
 * that carries the platform and the running version name, and a location report keyed by the
 * courier ID held in Constants. Each request goes through addDisposable, so it runs off the main
 * thread, calls back on the main thread, and is cancelled when the view detaches.
 */
package com.drarelio.delivery;

import com.alibaba.fastjson.JSONObject;
import com.drarelio.base.bean.UpdateBean;
import com.drarelio.base.utils.Utils;
import com.drarelio.delivery.base.BaseObserver;
import com.drarelio.delivery.base.BasePresenter;
import com.drarelio.delivery.base.Constants;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Background requests of the main screen; both fail silently.
 */
public class MainPresenter extends BasePresenter<MainContract.View> implements MainContract.Presenter {

    public MainPresenter(MainContract.View baseView) {
        super(baseView);
    }

    /**
     * Sends the running version; the backend answers data null when it has nothing newer.
     */
    @Override
    public void getAppUpgrade() {
        // The body is built as a JSON object and posted as application/json in UTF-8.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("platform", "Android");
        jsonObject.put("versionName", Utils.getVersionName());
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toJSONString());
        // The observer is built without a view, so the end of the request never hides a loading
        // dialog.
        addDisposable(mApiServer.getAppUpgrade(body), new BaseObserver() {
            @Override
            public void onSuccess(String json) {
                // BaseObserver has already checked for code 200 by this point, so json is the
                // whole envelope and not just its data.
                UpdateBean bean = JSONObject.parseObject(json, UpdateBean.class);
                if (bean.getData() != null) {
                    mBaseView.getAppUpgrade(bean);
                }
            }

            @Override
            public void onError(String msg) {

            }
        });
    }

    @Override
    public void updateLocation(double latitude, double longitude) {
        JSONObject jsonObject = new JSONObject();
        // Read at call time, so the ID is whatever was last assigned to Constants.sCourierId.
        jsonObject.put("courierId", Constants.sCourierId);
        // Latitude is put before longitude, in the same order as the parameters.
        jsonObject.put("latitude", latitude);
        jsonObject.put("longitude", longitude);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toJSONString());
        addDisposable(mApiServer.updateLocation(body), new BaseObserver() {
            @Override
            public void onSuccess(String json) {

            }

            @Override
            public void onError(String msg) {

            }
        });
    }
}
