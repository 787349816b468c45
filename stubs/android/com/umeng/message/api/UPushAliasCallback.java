// Stand-in for the push service's SDK alias callback (com.umeng.message.api.UPushAliasCallback).
package com.umeng.message.api;

public interface UPushAliasCallback {
    void onMessage(boolean isSuccess, String message);
}
