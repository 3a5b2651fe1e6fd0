/*
 * Receives Binder transactions for the tabs callback interface and consumes each call's arguments
 * without acting on them. onTransact checks the interface token for call codes and answers the
 * descriptor query. It reads each code's arguments in the order they were written, discards them
 * and leaves unknown codes to Binder.
 */
package tabs;

import android.net.Uri;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import browser.TabsCallback;
import parceling.ParcelReader;

public final class CallbackStub extends Binder implements TabsCallback {
    @Override // android.os.IInterface
    public final IBinder asBinder() {
        return this;
    }

    @Override // android.os.Binder
    public final boolean onTransact(int i, Parcel parcel, Parcel parcel2, int i2) throws RemoteException {
        Uri uri;
        Bundle bundle;
        // Only codes from 1 to 16777215 carry the interface token, so enforceInterface runs just
        // for them and throws when the token does not match.
        String str = TabsCallback.DESCRIPTOR;
        if (i >= 1 && i <= 16777215) {
            parcel.enforceInterface(str);
        }
        // This code asks for the interface name, and the descriptor is written into the reply.
        if (i == 1598968902) {
            parcel2.writeString(str);
            return true;
        }
        // Each case reads its arguments in the order the sender wrote them, so the parcel position
        // stays in step. For code 6 that is an int, a Uri, an int and a Bundle. The values read
        // are dropped.
        switch (i) {
            case 2:
                parcel.readInt();
                bundle = (Bundle) ParcelReader.readTypedObject(parcel, Bundle.CREATOR);
                return true;
            case 3:
                parcel.readString();
                bundle = (Bundle) ParcelReader.readTypedObject(parcel, Bundle.CREATOR);
                return true;
            case 4:
                bundle = (Bundle) ParcelReader.readTypedObject(parcel, Bundle.CREATOR);
                // Codes 4, 5 and 7 write a no-exception header to the reply, and 7 also appends a
                // 0 result; the other codes leave the reply empty.
                parcel2.writeNoException();
                return true;
            case 5:
                parcel.readString();
                bundle = (Bundle) ParcelReader.readTypedObject(parcel, Bundle.CREATOR);
                parcel2.writeNoException();
                return true;
            case 6:
                parcel.readInt();
                uri = (Uri) ParcelReader.readTypedObject(parcel, Uri.CREATOR);
                parcel.readInt();
                bundle = (Bundle) ParcelReader.readTypedObject(parcel, Bundle.CREATOR);
                return true;
            case 7:
                parcel.readString();
                bundle = (Bundle) ParcelReader.readTypedObject(parcel, Bundle.CREATOR);
                parcel2.writeNoException();
                parcel2.writeInt(0);
                return true;
            case 8:
                parcel.readInt();
                parcel.readInt();
                bundle = (Bundle) ParcelReader.readTypedObject(parcel, Bundle.CREATOR);
                return true;
            case 9:
                bundle = (Bundle) ParcelReader.readTypedObject(parcel, Bundle.CREATOR);
                return true;
            case 10:
                parcel.readInt();
                parcel.readInt();
                parcel.readInt();
                parcel.readInt();
                parcel.readInt();
                bundle = (Bundle) ParcelReader.readTypedObject(parcel, Bundle.CREATOR);
                return true;
            case 11:
                bundle = (Bundle) ParcelReader.readTypedObject(parcel, Bundle.CREATOR);
                return true;
            case 12:
                bundle = (Bundle) ParcelReader.readTypedObject(parcel, Bundle.CREATOR);
                return true;
            // Codes not listed go to Binder, which handles its own system codes and returns false
            // for the rest.
            default:
                return super.onTransact(i, parcel, parcel2, i2);
        }
    }
}
