/*
 * Parcelable picture detail: the URL string followed by four ints, the like and comment counts and
 * the is_like and is_collection flags, read back by the Parcel constructor in the same order they
 * are written.
 */
package com.jalrolio.vo;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.PicInfoCreator;

/**
 * 图片详情：点赞数、评论数，以及当前用户是否已赞（is_like）、已收藏（is_collection），1 为是
 */
public class PicInfo implements Parcelable {

    public static final Creator CREATOR = new PicInfoCreator();

    public String pic_url;
    public int like_num;
    public int comment_num;
    public int is_like;
    public int is_collection;

    public PicInfo() {
    }

    public PicInfo(Parcel in) {
        pic_url = in.readString();
        // The four ints look alike in the Parcel, so reordering any read would silently swap a
        // count with a flag.
        like_num = in.readInt();
        comment_num = in.readInt();
        is_like = in.readInt();
        is_collection = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(pic_url);
        dest.writeInt(like_num);
        dest.writeInt(comment_num);
        dest.writeInt(is_like);
        dest.writeInt(is_collection);
    }
}
