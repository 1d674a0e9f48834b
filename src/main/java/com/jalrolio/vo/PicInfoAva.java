/*
 * Parcelable type with no fields: writeToParcel writes nothing and the Parcel constructor reads
 * nothing, so a round trip carries no data.
 */
package com.jalrolio.vo;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.PicInfoAvaCreator;

public class PicInfoAva implements Parcelable {

    public static final Creator CREATOR = new PicInfoAvaCreator();

    public PicInfoAva(Parcel in) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
