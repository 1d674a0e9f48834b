/*
 * Parcelable album record: three strings followed by an optional list of PicAlbumList items.
 * writeToParcel puts a presence flag before the list, and the Parcel constructor reads that flag
 * to decide whether to rebuild the list with PicAlbumList.CREATOR or leave it null.
 */
package com.jalrolio.vo;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import unnamed.PicAlbumCreator;

/**
 * 画册：id、名称、图片数量（字符串，直接 setText）和画册内的图片
 */
public class PicAlbum implements Parcelable {

    public static final Creator CREATOR = new PicAlbumCreator();

    public String favorites_id;
    public String favorites_name;
    public String pic_num;
    public List<PicAlbumList> pic_list;

    public PicAlbum() {
    }

    @SuppressWarnings("unchecked")
    public PicAlbum(Parcel in) {
        favorites_id = in.readString();
        favorites_name = in.readString();
        pic_num = in.readString();
        // A list written as null (-1) stays null, as Gson leaves a missing pic_list.
        if (in.readInt() == 1) {
            // readTypedList fills a list it is given, so the list has to exist before the read.
            pic_list = new ArrayList<PicAlbumList>();
            in.readTypedList(pic_list, PicAlbumList.CREATOR);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(favorites_id);
        dest.writeString(favorites_name);
        dest.writeString(pic_num);
        // The flag is 1 even for an empty list, so an empty list comes back empty while only a
        // null list comes back null.
        dest.writeInt(pic_list == null ? 0 : 1);
        if (pic_list != null) {
            dest.writeTypedList(pic_list);
        }
    }
}
