/*
 * A Parcelable record holding a title, a subtitle and a status. writeToParcel writes the two
 * strings as fields 2 and 3 and the status as field 4, between W4.h and the closing W4.i call.
 */
package app.support;

import android.os.Parcel;
import android.os.Parcelable;

import app.support.W4;

public final class ParcelableRecord extends O2.a_2 {
   public static final Parcelable.Creator<ParcelableRecord> CREATOR = new b3.a_2(6);
   public String title;
   public String subtitle;
   public int status;

   @Override
   public final void writeToParcel(Parcel parcel, int flags) {
      int headerPosition = W4.h(parcel, 20293);
      W4.d(parcel, 2, this.title);
      W4.d(parcel, 3, this.subtitle);
      W4.j(parcel, 4, 4);
      parcel.writeInt(this.status);
      W4.i(parcel, headerPosition);
   }
}
