package com.jalrolio.vo;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.PicInfoAvaCreator;

/**
 * 上传后的图片地址：原图（attachment）和缩略图（thumb）
 */
public class PicInfoAva implements Parcelable {

    public static final Creator CREATOR = new PicInfoAvaCreator();

    public String attachment;
    public String thumb;

    public PicInfoAva() {
    }

    public PicInfoAva(Parcel in) {
        attachment = in.readString();
        thumb = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(attachment);
        dest.writeString(thumb);
    }
}
