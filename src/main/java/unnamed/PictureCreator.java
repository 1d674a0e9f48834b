/*
 * Recreates Picture objects from a Parcel via Picture's Parcel constructor and allocates Picture
 * arrays of the given size for unparceling.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.jalrolio.vo.Picture;

public final class PictureCreator implements Parcelable.Creator {
    public PictureCreator() {
    }

    public Picture createFromParcel(Parcel in) {
        return new Picture(in);
    }

    public Picture[] newArray(int size) {
        return new Picture[size];
    }
}
