// Stand-in for the push service's SDK register callback (com.umeng.message.api.UPushRegisterCallback).
package com.umeng.message.api;

public interface UPushRegisterCallback {
    void onSuccess(String deviceToken);

    void onFailure(String errCode, String errDesc);
}
