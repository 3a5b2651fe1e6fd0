/*
 * A parcelable holding an int code and an enabled flag. It has value equality and hashing over
 * both fields and writes them as fields 2 and 3 of a ParcelWriter object block.
 */
package app.support;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

public final class ParcelableStatus extends O2.a_2 {
    public static final Parcelable.Creator<ParcelableStatus> CREATOR = new ParcelCreator(7);

    public int code;

    public boolean enabled;

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof ParcelableStatus)) {
            return false;
        }
        ParcelableStatus parcelableStatus = (ParcelableStatus) obj;
        return this.code == parcelableStatus.code && N2.u_2.i(this.enabled, parcelableStatus.enabled);
    }

    @Override
    public final int hashCode() {
        // Hashing the same two fields that equals compares keeps equal instances' hash codes
        // equal.
        return Arrays.hashCode(new Object[]{Integer.valueOf(this.code), Boolean.valueOf(this.enabled)});
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int i) {
        // Each field is a header with its id and a size of 4, which matches writeInt, followed by
        // the value; the flag is written as 1 or 0. endObject takes the position returned by
        // beginObject to close the block.
        int header = ParcelWriter.beginObject(parcel, 20293);
        ParcelWriter.writeHeader(parcel, 2, 4);
        parcel.writeInt(this.code);
        ParcelWriter.writeHeader(parcel, 3, 4);
        parcel.writeInt(this.enabled ? 1 : 0);
        ParcelWriter.endObject(parcel, header);
    }
}
