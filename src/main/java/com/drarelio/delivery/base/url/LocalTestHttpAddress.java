/*
 * Holds the gateway base address and web page root for the local environment as two string
 * constants.
 */
package com.drarelio.delivery.base.url;

/**
 * 本地地址
 */
public class LocalTestHttpAddress {

    public static final String BaseUrl = "http://gatewaydev.delivery-platform.example"; //测试地址
    public static final String webServerUrl = "http://192.168.1.66:8097/distribution";

}
