/*
 * Carries a version number and three text fields and writes them to a Parcel as one tagged object;
 * CREATOR, built with argument 0, rebuilds instances.
 */
package app.support;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.ParcelableBase;

public final class FileInfoParcel extends ParcelableBase {

    public static final Parcelable.Creator<FileInfoParcel> CREATOR = new ParcelCreator(0);

    public int version;

    public String title;

    public String subtitle;

    public String description;

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        int t = ParcelWriter.beginObject(dest, 20293);
        // The version goes out as a header for tag 2 that declares a 4-byte payload, then the raw
        // int, so these two calls must stay together.
        ParcelWriter.writeHeader(dest, 2, 4);
        dest.writeInt(this.version);
        ParcelWriter.writeString(dest, 3, this.title);
        ParcelWriter.writeString(dest, 4, this.subtitle);
        ParcelWriter.writeString(dest, 5, this.description);
        ParcelWriter.finishObject(dest, t);
    }
}
