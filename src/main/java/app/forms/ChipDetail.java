/*
 * Carries one suggested person as a parcelable value. The constructor replaces a null name or
 * email with an empty string, toString picks the text the list shows, and writeToParcel and
 * CREATOR pass the four strings through a parcel in one fixed order.
 */
package app.forms;

import android.os.Parcel;
import android.os.Parcelable;

/** One address chip of the suggestion field: the user's id, display name, email and photo url. */
public final class ChipDetail implements Parcelable {
    public final String id;
    public final String name;
    public final String emailId;
    public final String profileUrl;

    /**
     * Only name and emailId get a default, so id and profileUrl may still be null after
     * construction.
     */
    public ChipDetail(String id, String name, String emailId, String profileUrl) {
        this.id = id;
        this.name = name == null ? "" : name;
        this.emailId = emailId == null ? "" : emailId;
        this.profileUrl = profileUrl;
    }

    public final String getId() {
        return this.id;
    }

    public final String getName() {
        return this.name;
    }

    public final String getEmailId() {
        return this.emailId;
    }

    public final String getProfileUrl() {
        return this.profileUrl;
    }

    /** The suggestion list shows the name, or the address when there is none. */
    @Override
    public final String toString() {
        return this.name.isEmpty() ? this.emailId : this.name;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // The write order of id, name, emailId, profileUrl must match the reads in
        // createFromParcel, because a parcel holds values by position.
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeString(this.emailId);
        dest.writeString(this.profileUrl);
    }

    public static final Parcelable.Creator<ChipDetail> CREATOR = new Parcelable.Creator<ChipDetail>() {
        @Override
        public ChipDetail createFromParcel(Parcel in) {
            // Java evaluates arguments left to right, so the four reads follow the write order. A
            // chip first built with a null name is written as "" and comes back as "".
            return new ChipDetail(in.readString(), in.readString(), in.readString(), in.readString());
        }

        @Override
        public ChipDetail[] newArray(int size) {
            return new ChipDetail[size];
        }
    };
}
