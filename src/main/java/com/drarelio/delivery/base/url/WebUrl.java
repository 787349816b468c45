/*
 * Builds the in-app web page addresses by appending a hash-route fragment to
 * Constants.sWebServerUrl, so each page follows whichever web root that field holds. As static
 * finals, the values are fixed once WebUrl is initialized, and later changes to that field are not
 * seen.
 */
package com.drarelio.delivery.base.url;

import com.drarelio.delivery.base.Constants;

/**
 * 加载web信息地址
 */
public class WebUrl {
    public static final String USER_AGREEMENT = Constants.sWebServerUrl +"/#/userText";   //服务协议
    public static final String USER_PRIVACY = Constants.sWebServerUrl + "/#/privacyText";  //隐私政策
    public static final String USER_HELP = Constants.sWebServerUrl + "/#/help";       //使用帮助
    public static final String WITHDRAW_DEPOSIT = Constants.sWebServerUrl + "/#/deposit"; //充值及提现处理指南

}
