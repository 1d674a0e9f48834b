/*
 * Parcelable picture entry of an album, pic_id then pic_url, written and read as two strings in
 * that order.
 */
package com.jalrolio.vo;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.PicAlbumListCreator;

/**
 * 画册里的一张图片（画册列表的缩略图）
 */
public class PicAlbumList implements Parcelable {

    public static final Creator CREATOR = new PicAlbumListCreator();

    public String pic_id;
    public String pic_url;

    public PicAlbumList() {
    }

    /**
     * Reads follow writeToParcel's order; both are strings, so a swap would go unnoticed.
     */
    public PicAlbumList(Parcel in) {
        pic_id = in.readString();
        pic_url = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(pic_id);
        dest.writeString(pic_url);
    }
}
