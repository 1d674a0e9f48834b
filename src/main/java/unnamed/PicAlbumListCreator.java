/*
 * Recreates PicAlbumList objects from a Parcel via PicAlbumList's Parcel constructor and allocates
 * PicAlbumList arrays of the given size for unparceling.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.jalrolio.vo.PicAlbumList;

public final class PicAlbumListCreator implements Parcelable.Creator {
    public PicAlbumListCreator() {
    }

    public PicAlbumList createFromParcel(Parcel in) {
        return new PicAlbumList(in);
    }

    public PicAlbumList[] newArray(int size) {
        return new PicAlbumList[size];
    }
}
