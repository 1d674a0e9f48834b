/*
 * Parcelable picture record of four strings, the id, the URL and the width and height as text,
 * written to a Parcel and read back in that same order.
 */
package com.jalrolio.vo;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.PictureCreator;

/**
 * 图片：id、地址和原图宽高（宽高为字符串，调用方用 Float.parseFloat 取值）
 */
public class Picture implements Parcelable {

    public static final Creator CREATOR = new PictureCreator();

    public String pic_id;
    public String pic_url;
    public String pic_x;
    public String pic_y;

    public Picture() {
    }

    /**
     * Reads must match writeToParcel's order; because all four are strings, swapping width and
     * height would pass silently.
     */
    public Picture(Parcel in) {
        pic_id = in.readString();
        pic_url = in.readString();
        pic_x = in.readString();
        pic_y = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(pic_id);
        dest.writeString(pic_url);
        dest.writeString(pic_x);
        dest.writeString(pic_y);
    }
}
