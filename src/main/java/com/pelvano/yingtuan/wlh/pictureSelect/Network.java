package com.pelvano.yingtuan.wlh.pictureSelect;

import io.reactivex.Observable;
import okhttp3.MultipartBody;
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
            // The app's main client: the stored login and the server setting go with each upload.
            httpServiceApi = com.pelvano.yingtuan.network.Network.getRetrofit("http://www.groupbuy-api.example/upload/")
                    .create(HttpServiceApi.class);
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
