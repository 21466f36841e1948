/*
 * Wraps the image captcha response: the nested data object holds the picture's URL and the token
 * that goes back with the typed code.
 */
package com.pelvano.yingtuan.module.login;

/**
 * 图片验证码：图片地址和提交时带回的 token
 */
public class ImageCaptchaBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String imageCaptchaUrl;
        private String imageCaptchaToken;

        public String getImageCaptchaUrl() {
            return imageCaptchaUrl;
        }

        public String getImageCaptchaToken() {
            return imageCaptchaToken;
        }
    }
}
