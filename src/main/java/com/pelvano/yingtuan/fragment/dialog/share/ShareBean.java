/*
 * Holds the four strings of a share (image, link, title, description) and carries them between
 * components as a Parcelable. writeToParcel and the Parcel constructor must handle the fields in
 * the same order, image, url, name, content, because the parcel is read back by position and not
 * by name.
 */
package com.pelvano.yingtuan.fragment.dialog.share;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 分享的内容：图片、链接、标题、描述
 */
public class ShareBean implements Parcelable {
    private String shareImage;
    private String shareUrl;
    private String shareName;
    private String shareContent;

    public String getShareImage() {
        return shareImage;
    }

    public void setShareImage(String shareImage) {
        this.shareImage = shareImage;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getShareName() {
        return shareName;
    }

    public void setShareName(String shareName) {
        this.shareName = shareName;
    }

    public String getShareContent() {
        return shareContent;
    }

    public void setShareContent(String shareContent) {
        this.shareContent = shareContent;
    }

    public ShareBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * This write order must match ShareBean(Parcel) exactly. A new field has to be added at the
     * same position in both methods, or every later string is read into the wrong field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(shareImage);
        dest.writeString(shareUrl);
        dest.writeString(shareName);
        dest.writeString(shareContent);
    }

    protected ShareBean(Parcel in) {
        shareImage = in.readString();
        shareUrl = in.readString();
        shareName = in.readString();
        shareContent = in.readString();
    }

    /**
     * Android finds this field by the name CREATOR to rebuild ShareBean objects, and ShareBean
     * arrays, from a parcel.
     */
    public static final Creator<ShareBean> CREATOR = new Creator<ShareBean>() {
        @Override
        public ShareBean createFromParcel(Parcel source) {
            return new ShareBean(source);
        }

        @Override
        public ShareBean[] newArray(int size) {
            return new ShareBean[size];
        }
    };
}
