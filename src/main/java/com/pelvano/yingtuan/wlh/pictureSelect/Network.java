package com.pelvano.yingtuan.wlh.pictureSelect;

import com.pelvano.yingtuan.network.CommonInterceptor;
import com.pelvano.yingtuan.network.ServerSetting;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

/**
 * 图片上传（一次一个文件）
 */
public class Network {
    private static HttpServiceApi httpServiceApi;

    public static HttpServiceApi getHttpServiceApi() {
        if (httpServiceApi == null) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(6, TimeUnit.SECONDS)
                    .addInterceptor(new CommonInterceptor())
                    .addInterceptor(new ServerSetting())
                    .build();
            httpServiceApi = new Retrofit.Builder()
                    .client(client)
                    .baseUrl("http://www.groupbuy-api.example/upload/")
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build().create(HttpServiceApi.class);
        }
        return httpServiceApi;
    }

    public interface HttpServiceApi {
        /**
         * @param isCutImage 是否裁剪
         * @param isCompre   是否压缩
         * @param file       文件，表单名 file
         */
        @Multipart
        @POST("uploadImages")
        Observable<BaseResultEntity<ResourceUrl>> uploadImages(@Part("isCutImage") int isCutImage, @Part("isCompre") int isCompre,
                                                               @Part MultipartBody.Part file);
    }
}
