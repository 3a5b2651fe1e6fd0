/*
 * A binder proxy that queries features over IPC. It writes the wrapper interface and the options
 * into a parcel from h(), transacts with code 1 through o(), and reads back a FeatureResult array.
 */
package app.support;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class RemoteQueryProxy extends X2.a_2 {
    public final FeatureResult[] queryFeatures(V2.b_2 wrapper, FeatureOptions options) throws RemoteException {
        Parcel parcel = h();
        ParcelBinders.writeInterface(parcel, wrapper);
        // Marks the options as present before writing them.
        parcel.writeInt(1);
        options.writeToParcel(parcel, 0);
        // The reply is read fully into the typed array before recycle, because a recycled parcel
        // must not be read again; options must be non-null since writeToParcel is called on it.
        Parcel reply = o(parcel, 1);
        FeatureResult[] results = reply.createTypedArray(FeatureResult.CREATOR);
        reply.recycle();
        return results;
    }

    public RemoteQueryProxy(IBinder binder, String descriptor, int code) {
        super(binder, descriptor, code);
    }
}
