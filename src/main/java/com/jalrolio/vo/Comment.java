/*
 * Parcelable record for one comment: four strings written to a Parcel in the order avatar,
 * nickname, content, create_time and read back in that same order by the two-argument constructor.
 */
package com.jalrolio.vo;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.CommentCreator;

/**
 * 评论：评论人头像、昵称、内容和时间（create_time 为秒级时间戳字符串）
 */
public class Comment implements Parcelable {

    public static final Creator CREATOR = new CommentCreator();

    public String avatar;
    public String nickname;
    public String content;
    public String create_time;

    public Comment() {
    }

    /**
     * Used by CommentCreator; the second argument carries nothing and is passed as null.
     */
    public Comment(Parcel in, Object unused) {
        // Reads must follow writeToParcel's order exactly; since all four are strings, a swapped
        // pair would put each value in the other's field with no error.
        avatar = in.readString();
        nickname = in.readString();
        content = in.readString();
        create_time = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(avatar);
        dest.writeString(nickname);
        dest.writeString(content);
        dest.writeString(create_time);
    }
}
