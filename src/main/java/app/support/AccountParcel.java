/*
 * Holds an account's id, email, names, two tokens and locale as public strings and writes them
 * into a Parcel as one tagged object, each field under its own tag from 2 to 8. CREATOR, a
 * ParcelCreator built with argument 2, rebuilds instances from a parcel.
 */
package app.support;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.ParcelableBase;

public final class AccountParcel extends ParcelableBase {

    public static final Parcelable.Creator<AccountParcel> CREATOR = new ParcelCreator(2);

    public String accountId;

    public String email;

    public String displayName;

    public String givenName;

    public String token;

    public String refreshToken;

    public String locale;

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // beginObject returns a position that finishObject needs in order to close the object, so
        // every field write has to sit between these two calls.
        int t = ParcelWriter.beginObject(dest, 20293);
        ParcelWriter.writeString(dest, 2, this.accountId);
        ParcelWriter.writeString(dest, 3, this.email);
        ParcelWriter.writeString(dest, 4, this.displayName);
        ParcelWriter.writeString(dest, 5, this.givenName);
        ParcelWriter.writeString(dest, 6, this.token);
        ParcelWriter.writeString(dest, 7, this.refreshToken);
        ParcelWriter.writeString(dest, 8, this.locale);
        ParcelWriter.finishObject(dest, t);
    }
}
