// Stand-in for the vendor screen-recording SDK's result (com.zoho.quartz), which is not available here: the recorded video, handed to the feedback screen as an intent extra.
package com.zoho.quartz.core.model;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

public final class RecordingResult implements Parcelable {
    public final Uri videoUri;

    public RecordingResult(Uri videoUri) {
        this.videoUri = videoUri;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(videoUri, flags);
    }

    public static final Creator<RecordingResult> CREATOR = new Creator<RecordingResult>() {
        @Override
        public RecordingResult createFromParcel(Parcel in) {
            return new RecordingResult(in.readParcelable(Uri.class.getClassLoader()));
        }

        @Override
        public RecordingResult[] newArray(int size) {
            return new RecordingResult[size];
        }
    };
}
