/*
 * Each instance wraps one private SharedPreferences file, opened by name in init. Getters without
 * a default give "", false or 0 for a missing key. Writes use apply, so they are saved in the
 * background, while later reads in this process already see the new value.
 */
package com.drarelio.base.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.drarelio.delivery.MyApplication;

/**
 * SharedPreferences by file name: SPUtils.init(name).getString(key).
 */
public class SPUtils {

    private final SharedPreferences mSp;

    private SPUtils(String name) {
        // MyApplication.getContext() must already return a context before the first init.
        mSp = MyApplication.getContext().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /**
     * Makes a new wrapper on each call. The platform returns the same SharedPreferences object for
     * the same name, so separate wrappers share one state.
     */
    public static SPUtils init(String name) {
        return new SPUtils(name);
    }

    public String getString(String key) {
        return getString(key, "");
    }

    public String getString(String key, String defValue) {
        return mSp.getString(key, defValue);
    }

    public void putString(String key, String value) {
        mSp.edit().putString(key, value).apply();
    }

    public boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return mSp.getBoolean(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        mSp.edit().putBoolean(key, value).apply();
    }

    public int getInt(String key) {
        return getInt(key, 0);
    }

    public int getInt(String key, int defValue) {
        return mSp.getInt(key, defValue);
    }

    public void putInt(String key, int value) {
        mSp.edit().putInt(key, value).apply();
    }

    /** 清空这个文件里的所有键 */
    public void clear() {
        mSp.edit().clear().apply();
    }
}
