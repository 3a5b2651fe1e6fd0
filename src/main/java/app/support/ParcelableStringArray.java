/*
 * A parcelable pairing an int type with a string array, written as fields 2 and 3 inside a
 * ParcelWriter object block.
 */
package app.support;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelableStringArray extends O2.a_2 {
    public static final Parcelable.Creator<ParcelableStringArray> CREATOR = new ParcelCreator(9);

    public int type;

    public String[] values;

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int i) {
        int header = ParcelWriter.beginObject(parcel, 20293);
        ParcelWriter.writeHeader(parcel, 2, 4);
        parcel.writeInt(this.type);
        // Unlike the int field, the array gets no writeHeader call here; writeStringArray receives
        // the field id itself.
        ParcelWriter.writeStringArray(parcel, 3, this.values);
        ParcelWriter.endObject(parcel, header);
    }
}
