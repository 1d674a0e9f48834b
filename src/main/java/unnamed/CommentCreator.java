/*
 * Recreates Comment objects from a Parcel through Comment's two-argument constructor, passing null
 * as the second argument, and sizes Comment arrays.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.jalrolio.vo.Comment;

public final class CommentCreator implements Parcelable.Creator {
    public CommentCreator() {
    }

    public Comment createFromParcel(Parcel in) {
        return new Comment(in, null);
    }

    public Comment[] newArray(int size) {
        return new Comment[size];
    }
}
