/*
 * Holds the gateway base address and web page root for the formal environment as two string
 * constants.
 */
package com.drarelio.delivery.base.url;

/**
 * 正式地址
 */
public class FormalHttpAddress {
    public static final String BaseUrl = "https://gateway.delivery-platform.example"; //正式接口地址
    public static final String webServerUrl = "https://mweb.delivery-platform.example/distribution";
}
