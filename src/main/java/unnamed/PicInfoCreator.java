/*
 * Recreates PicInfo objects from a Parcel via PicInfo's Parcel constructor and allocates PicInfo
 * arrays of the given size for unparceling.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.jalrolio.vo.PicInfo;

public final class PicInfoCreator implements Parcelable.Creator {
    public PicInfoCreator() {
    }

    public PicInfo createFromParcel(Parcel parcel) {
        return new PicInfo(parcel);
    }

    public PicInfo[] newArray(int size) {
        return new PicInfo[size];
    }
}
