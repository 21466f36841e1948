/*
 * Builds and caches the Retrofit service interfaces that the request wrappers use. Each getter
 * creates its service on first call and returns the same instance afterwards, with Gson for bodies
 * and RxJava2 call adapters. The fight group, common and old login services share one OkHttpClient
 * that carries CommonInterceptor and ServerSetting. getCommonApiTs uses a second client with
 * ServerSetting only. Both clients log full bodies through one shared logging interceptor.
 */
package com.pelvano.yingtuan.network;

import android.support.annotation.NonNull;

import com.pelvano.yingtuan.network.api.CommonApi;
import com.pelvano.yingtuan.network.api.FightGroupApi;
import com.pelvano.yingtuan.network.api.OldLoginApi;
import com.pelvano.yingtuan.wlh.httpLog.HttpLogger;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.CallAdapter;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class Network {

    /**
     * Created once and reused by every Retrofit built in this class, along with the call adapter
     * factory below.
     */
    private static Converter.Factory gsonConverterFactory = GsonConverterFactory.create();
    private static CallAdapter.Factory rxJavaCallAdapterFactory = RxJava2CallAdapterFactory.create();
    private static FightGroupApi fightGroupApi;
    private static CommonApi commonApi;
    private static CommonApi commonApiTs;
    private static OldLoginApi oldLoginApi;
    private static OkHttpClient mOkHttpClient;
    private static OkHttpClient mOkHttpClientTS;

    // HttpLoggingInterceptor
    private static HttpLoggingInterceptor loggingInterceptor =  new HttpLoggingInterceptor(new HttpLogger());

    // 不带公共拦截器的通用接口
    public static CommonApi getCommonApiTs() {
        if (commonApiTs == null) {
            // Built inline instead of through getRetrofit, because getRetrofit always attaches
            // okHttpClient, which carries CommonInterceptor.
            Retrofit retrofit = new Retrofit.Builder()
                    .client(okHttpClientTS())
                    .baseUrl("http://www.groupbuy-api.example/buyercommonapi/")
                    .addConverterFactory(gsonConverterFactory)
                    .addCallAdapterFactory(rxJavaCallAdapterFactory)
                    .build();
            commonApiTs = retrofit.create(CommonApi.class);
        }
        return commonApiTs;

    }


    // 拼团相关
    public static FightGroupApi getFightGroupApi() {
        if (fightGroupApi == null) {
            // The base URL ends with a slash, as Retrofit's baseUrl requires when it has path
            // segments.
            Retrofit retrofit = getRetrofit("http://www.groupbuy-api.example/buyerpintuanapi/");
            fightGroupApi = retrofit.create(FightGroupApi.class);
        }
        return fightGroupApi;

    }


    public static CommonApi getCommonApi() {
        if (commonApi == null) {
            Retrofit retrofit = getRetrofit("http://www.groupbuy-api.example/buyercommonapi/");
            commonApi = retrofit.create(CommonApi.class);
        }
        return commonApi;
    }

    public static OldLoginApi getOldLoginApi() {
        if (oldLoginApi == null) {
            Retrofit retrofit = getRetrofit("http://www.groupbuy-api.example/");
            oldLoginApi = retrofit.create(OldLoginApi.class);
        }
        return oldLoginApi;
    }



    private static OkHttpClient okHttpClient() {
        if (mOkHttpClient == null) {

            // Set before the client is built. Because the interceptor is shared, this level also
            // applies to the TS client.
            loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);

            // Application interceptors run in the order added, CommonInterceptor before
            // ServerSetting. The logger is a network interceptor, so it records the request after
            // both have run. Read and write timeouts keep OkHttp's defaults.
            mOkHttpClient = new OkHttpClient.Builder()
                    .connectTimeout(6, TimeUnit.SECONDS)//仅做连接超时
                    .addInterceptor(new CommonInterceptor())
                    .addInterceptor(new ServerSetting())
                    .addNetworkInterceptor(loggingInterceptor)
                    .build();
        }
        return mOkHttpClient;
    }


    private static OkHttpClient okHttpClientTS() {
        if (mOkHttpClientTS == null) {

            loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);

            // Same settings as okHttpClient except that CommonInterceptor is left out.
            mOkHttpClientTS = new OkHttpClient.Builder()
                    .connectTimeout(6, TimeUnit.SECONDS)//仅做连接超时
                    .addInterceptor(new ServerSetting())
                    .addNetworkInterceptor(loggingInterceptor)
                    .build();
        }
        return mOkHttpClientTS;
    }


    /**
     * Returns a new Retrofit on every call. The getters call it only while their cached service is
     * still null.
     */
    @NonNull
    public static Retrofit getRetrofit(String url) {
        return new Retrofit.Builder()
                .client(Network.okHttpClient())
                .baseUrl(url)
                .addConverterFactory(gsonConverterFactory)
                .addCallAdapterFactory(rxJavaCallAdapterFactory)
                .build();
    }


}
