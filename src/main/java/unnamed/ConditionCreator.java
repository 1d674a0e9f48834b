/*
 * Recreates Condition objects from a Parcel through Condition's Parcel constructor and allocates
 * Condition arrays of the requested size for unparceling.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.jalrolio.vo.Condition;

public final class ConditionCreator implements Parcelable.Creator {
    public ConditionCreator() {
    }

    public Condition createFromParcel(Parcel in) {
        return new Condition(in);
    }

    public Condition[] newArray(int size) {
        return new Condition[size];
    }
}
