/*
 * Logs each request before passing it on: method, URL, headers and body. It then logs the response
 * status, the elapsed milliseconds and up to 1 MiB of the response body. A failed call is logged
 * and rethrown unchanged.
 */
package com.drarelio.delivery.base.net.interceptor;

import android.util.Log;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.Buffer;

/**
 * 网络日志：输出每个请求(方法、地址、请求头、文本请求体)和它的响应(状态码、耗时、响应体)。
 * 响应体用 peekBody 读取副本，调用方仍能完整读取。
 */
public class LogInterceptor implements Interceptor {

    private static final String TAG = "LogInterceptor";

    /**
     * 响应体最多输出的字节数
     */
    private static final long MAX_LOG_BODY = 1024 * 1024;

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Log.i(TAG, "--> " + request.method() + " " + request.url() + "\n" + request.headers() + requestBody(request.body()));

        // Timed with nanoTime and converted to whole milliseconds.
        long start = System.nanoTime();
        Response response;
        try {
            response = chain.proceed(request);
        } catch (IOException e) {
            Log.e(TAG, "<-- HTTP FAILED " + request.url() + ": " + e);
            // Rethrown so that the caller still receives the failure.
            throw e;
        }
        long tookMs = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - start);
        String body = response.body() == null ? "" : response.peekBody(MAX_LOG_BODY).string();
        Log.i(TAG, "<-- " + response.code() + " " + request.url() + " (" + tookMs + "ms)\n" + body);
        return response;
    }

    private static String requestBody(RequestBody body) throws IOException {
        if (body == null) {
            return "";
        }
        MediaType type = body.contentType();
        // Multipart bodies are summarized by type and byte length instead of being copied.
        // contentLength can be -1 when the length is unknown.
        if (type != null && "multipart".equals(type.type())) {
            return "(" + type + ", " + body.contentLength() + " bytes)";
        }
        Buffer buffer = new Buffer();
        // Other bodies are copied into a buffer and decoded as UTF-8 whatever their content type.
        body.writeTo(buffer);
        return buffer.readUtf8();
    }
}
