/*
 * Recreates PicInfoAva objects from a Parcel via PicInfoAva's Parcel constructor and allocates
 * PicInfoAva arrays of the given size for unparceling.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.jalrolio.vo.PicInfoAva;

public final class PicInfoAvaCreator implements Parcelable.Creator {
    public PicInfoAvaCreator() {
    }

    public PicInfoAva createFromParcel(Parcel in) {
        return new PicInfoAva(in);
    }

    public PicInfoAva[] newArray(int size) {
        return new PicInfoAva[size];
    }
}
