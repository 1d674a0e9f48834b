/*
 * Recreates PicAlbum objects from a Parcel via PicAlbum's Parcel constructor and allocates
 * PicAlbum arrays of the given size for unparceling.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.jalrolio.vo.PicAlbum;

public final class PicAlbumCreator implements Parcelable.Creator {
    public PicAlbumCreator() {
    }

    public PicAlbum createFromParcel(Parcel parcel) {
        return new PicAlbum(parcel);
    }

    public PicAlbum[] newArray(int size) {
        return new PicAlbum[size];
    }
}
