/*
 * Holds the gateway base address and web page root for the test environment as constants.
 */
package com.drarelio.delivery.base.url;

/**
 * 测试地址
 */
public class TestHttpAddress {
    public static final String BaseUrl = "http://gatewaytest.delivery-platform.example";
    public static final String webServerUrl = "http://192.168.1.71:8097/distribution";
}
