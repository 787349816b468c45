// Stand-in for the push service's SDK agent (com.umeng.message.PushAgent): registration answers a local
// device token, and setAlias keeps the alias bound for each type (getAlias).
package com.umeng.message;

import android.content.Context;

import com.umeng.message.api.UPushAliasCallback;
import com.umeng.message.api.UPushRegisterCallback;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class PushAgent {
    private static PushAgent sInstance;
    private final Map<String, String> aliases = new HashMap<>();
    private String deviceToken;

    public static synchronized PushAgent getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new PushAgent();
        }
        return sInstance;
    }

    public void register(UPushRegisterCallback callback) {
        if (deviceToken == null) {
            deviceToken = UUID.randomUUID().toString().replace("-", "");
        }
        callback.onSuccess(deviceToken);
    }

    public void setAlias(String alias, String type, UPushAliasCallback callback) {
        aliases.put(type, alias);
        callback.onMessage(true, "");
    }

    /** The alias last bound for type, or null. */
    public String getAlias(String type) {
        return aliases.get(type);
    }
}
