/*
 * Parcelable drawer option holding a display name and an int type, written as one string then one
 * int and read back in that order by the Parcel constructor.
 */
package com.jalrolio.vo;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.ConditionCreator;

/**
 * 侧滑菜单的一个选项：显示名和对应的图片类型（HomeFrame.picType）
 */
public class Condition implements Parcelable {

    public static final Creator CREATOR = new ConditionCreator();

    public String condName;
    public int type;

    public Condition(String condName, int type) {
        this.condName = condName;
        this.type = type;
    }

    /**
     * readString must come before readInt, as in writeToParcel, or the Parcel would be read out of
     * step.
     */
    public Condition(Parcel in) {
        condName = in.readString();
        type = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(condName);
        dest.writeInt(type);
    }
}
