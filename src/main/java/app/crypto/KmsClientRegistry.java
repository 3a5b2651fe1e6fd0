/*
 * Registry of KMS clients in a copy-on-write list, which lets getClient iterate while clients are
 * added concurrently. Lookup returns a client for a key URI or throws GeneralSecurityException.
 */
package app.crypto;

import java.security.GeneralSecurityException;
import java.util.Iterator;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

import app.text.StringBuilders;

import n4.c_2;

public abstract class KmsClientRegistry {
    public static final CopyOnWriteArrayList CLIENTS = new CopyOnWriteArrayList();

    public static c_2 getClient(String keyUri) throws GeneralSecurityException {
        boolean supported;
        Iterator it = CLIENTS.iterator();
        while (it.hasNext()) {
            c_2 next = (c_2) it.next();
            supported = keyUri.toLowerCase(Locale.US).startsWith("android-keystore://");
            if (supported) {
                return next;
            }
        }
        throw new GeneralSecurityException(StringBuilders.concat("No KMS client does support: ", keyUri));
    }
}
