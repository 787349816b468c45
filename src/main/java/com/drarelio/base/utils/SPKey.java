/*
 * Gathers the SharedPreferences file names and key strings in one place, so writers and readers
 * such as MainActivity use the same text.
 */
package com.drarelio.base.utils;

/**
 * SharedPreferences file names and keys.
 */
public class SPKey {
    /** 首次启动(隐私协议)的文件与键 */
    public static final String IS_FIRST_SP_NAME = "is_first";
    public static final String IS_FIRST = "is_first";

    /** 登录用户信息的文件 */
    public static final String USER_INFO_SP_NAME = "user_info";
    /**
     * Keys inside USER_INFO_SP_NAME; MainActivity reads the user id, courier id and push rate from
     * this file when it starts.
     */
    public static final String TOKEN_NAME_KEY_NAME = "token";
    public static final String TOKEN_NAME_REFRESH_TOKEN = "refresh_token";
    public static final String USER_ID_NAME_KEY_NAME = "user_id";
    public static final String USER_COURIER_ID = "courier_id";
    /** 是否已审核通过可以配送 */
    public static final String USER_IS_DISTRIBUTION = "is_distribution";
    /** 位置上报频率(秒) */
    public static final String PUSH_RATE = "push_rate";
}
