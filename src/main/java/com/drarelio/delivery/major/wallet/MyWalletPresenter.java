/*
 * Sends the wallet's two backend requests for MyWalletContract.View. Each method builds a JSON
 * body holding the saved courier id, posts it through mApiServer and registers the call with
 * addDisposable. On success the raw JSON is parsed with fastjson into a bean and handed to the
 * view; on failure the message goes to the view's onError.
 */
package com.drarelio.delivery.major.wallet;

import com.alibaba.fastjson.JSONObject;
import com.drarelio.delivery.base.BaseObserver;
import com.drarelio.delivery.base.BasePresenter;
import com.drarelio.delivery.base.Constants;
import com.drarelio.delivery.major.bean.WalletInfoBean;
import com.drarelio.delivery.major.bean.WalletInfoListBean;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class MyWalletPresenter extends BasePresenter<MyWalletContract.View> implements MyWalletContract.Presenter {

    public MyWalletPresenter(MyWalletContract.View baseView) {
        super(baseView);
    }

    @Override
    public void inquireWallet() {
        JSONObject jsonObject = new JSONObject();
        // Constants.sCourierId is read at each call, so whatever value it holds at that moment is
        // sent.
        jsonObject.put("courierId", Constants.sCourierId);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toJSONString());
        addDisposable(mApiServer.inquireWallet(body), new BaseObserver(mBaseView) {
            @Override
            public void onSuccess(String json) {
                mBaseView.inquireWallet(JSONObject.parseObject(json, WalletInfoBean.class));
            }

            @Override
            public void onError(String msg) {
                mBaseView.onError(msg);
            }
        });
    }

    @Override
    public void getInquireWalletList(int currentPage) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("courierId", Constants.sCourierId);
        jsonObject.put("currentPage", currentPage);
        // The page size is fixed here at 20; the view's load-more check relies on the server's
        // totalCount, not on this number.
        jsonObject.put("pageSize", 20);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toJSONString());
        addDisposable(mApiServer.getInquireWalletList(body), new BaseObserver(mBaseView) {
            @Override
            public void onSuccess(String json) {
                mBaseView.getInquireWalletList(JSONObject.parseObject(json, WalletInfoListBean.class));
            }

            @Override
            public void onError(String msg) {
                mBaseView.onError(msg);
            }
        });
    }
}
