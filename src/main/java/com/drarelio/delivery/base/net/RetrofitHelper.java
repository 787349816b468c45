/*
 * Builds and caches Retrofit clients for IApiService, one helper per base URL. getInstance and
 * getBaseUrlInstance first write the shared static mBaseUrl and mType, then initRetrofit reuses
 * the helper whose Retrofit has that base URL or constructs a new one. The constructor builds the
 * helper's OkHttp client, Retrofit and service from the current mBaseUrl, so mBaseUrl must be set
 * before any construction.
 */
package com.drarelio.delivery.base.net;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.drarelio.delivery.base.Constants;
import com.drarelio.delivery.base.net.interceptor.HeaderInterceptor;
import com.drarelio.delivery.base.net.interceptor.LogInterceptor;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import timber.log.Timber;

public class RetrofitHelper {

    public enum Type {
        FILE, //文件上传网回调
        BASE, //默认是BaseUrl
        BASE_URL //自定义BaseUrl
    }

    public static String mBaseUrl = Constants.sBaseUrl;

    /**
     * Shared by all helpers and overwritten by each factory call, so getType reports the latest
     * call's kind, not one fixed to the helper it is called on.
     */
    private static volatile Type mType = Type.BASE;

    private static List<Retrofit> mRetrofitList = new ArrayList<>();
    private static List<RetrofitHelper> mApiRetrofitList = new ArrayList<>();
    private static RetrofitHelper sRetrofitHelper;
    private OkHttpClient mOkHttpClient;
    private Gson mGson;

    public Type getType() {
        return mType;
    }

    public static void setType(Type type) {
        mType = type;
    }

    private IApiService mApiServer;

    private RetrofitHelper() {
        initOkHttpClient();
    }

    public static RetrofitHelper getInstance() {
        setType(Type.BASE);
        mBaseUrl = Constants.sBaseUrl;
        return initRetrofit();
    }

    public static RetrofitHelper getBaseUrlInstance(String baseUrl) {
        setType(Type.BASE_URL);
        // A null or empty argument falls back to the default, so getBaseUrlInstance("") returns
        // the same helper as getInstance().
        if (!TextUtils.isEmpty(baseUrl)) {
            mBaseUrl = baseUrl;
        } else {
            mBaseUrl = Constants.sBaseUrl;
        }
        return initRetrofit();
    }

    private static RetrofitHelper initRetrofit() {
        int index = -1;
        for (int i = 0; i < mRetrofitList.size(); i++) {
            // Exact string equality with the URL text Retrofit holds; the first match wins.
            if (mBaseUrl.equals(mRetrofitList.get(i).baseUrl().toString())) {
                index = i;
                break;
            }
        }
        // The new helper's constructor appends its Retrofit before the helper itself is appended
        // here, keeping both lists the same length.
        if (index == -1) {
            synchronized (Object.class) {
                sRetrofitHelper = new RetrofitHelper();
                mApiRetrofitList.add(sRetrofitHelper);
                return sRetrofitHelper;
            }
        } else {
            return mApiRetrofitList.get(index);
        }
    }

    private void initOkHttpClient() {
        // BASIC level logs each request and response line, written through Timber at error level
        // under the tag "Retrofit".
        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor(message -> Timber.tag("Retrofit").e(message));
        httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);
        if (mOkHttpClient == null) {
            synchronized (RetrofitHelper.class) {
                if (mOkHttpClient == null) {
                    // Timeouts are 20 s to connect, 6 s per write and 60 s per read; interceptors
                    // run in the order added, so the headers are on the request before either
                    // logger sees it.
                    OkHttpClient.Builder builder = new OkHttpClient.Builder()
                            .retryOnConnectionFailure(true)
                            .connectTimeout(20L, TimeUnit.SECONDS)
                            .writeTimeout(6L, TimeUnit.SECONDS)
                            .readTimeout(60L, TimeUnit.SECONDS)
                            .addInterceptor(new HeaderInterceptor())//Header请求拦截器
                            .addInterceptor(new LogInterceptor())//网络Log输出拦截器
                            .addInterceptor(httpLoggingInterceptor);//日志拦截器
                    mOkHttpClient = builder.build();
                }
            }
        }
        // getRetrofit reads mBaseUrl and mOkHttpClient, so it must follow the client build and
        // takes the URL set by the factory call that created this helper.
        Retrofit retrofit = getRetrofit();
        // 与 mApiRetrofitList 同序缓存，供 initRetrofit 按 BaseUrl 查找
        mRetrofitList.add(retrofit);
        mApiServer = retrofit.create(IApiService.class);
    }

    /**
     * 获取ApiService
     */
    public IApiService getApiService() {
        return mApiServer;
    }


    /**
     * 设置retrofit
     */
    private Retrofit getRetrofit() {
        return new Retrofit.Builder()
                .baseUrl(mBaseUrl)
                .addConverterFactory(GsonConverterFactory.create(buildGson()))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(mOkHttpClient)
                .build();

    }

    /**
     * 构建Gson解析适配
     */
    public Gson buildGson() {
        // Built once per helper and reused. Boxed and primitive types are registered separately
        // because Gson looks up each class on its own.
        if (mGson == null) {
            mGson = new GsonBuilder()
                    .registerTypeAdapter(Integer.class, new IntegerDefaultAdapter())
                    .registerTypeAdapter(int.class, new IntegerDefaultAdapter())
                    .registerTypeAdapter(Double.class, new DoubleDefaultAdapter())
                    .registerTypeAdapter(double.class, new DoubleDefaultAdapter())
                    .registerTypeAdapter(Long.class, new LongDefaultAdapter())
                    .registerTypeAdapter(long.class, new LongDefaultAdapter())
                    .registerTypeAdapter(String.class, new StringNullAdapter())
                    .create();
        }
        return mGson;
    }
}
