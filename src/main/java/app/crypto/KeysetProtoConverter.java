/*
 * Builds a KeysetProto from KeysetData by copying the primary key id and then, for each key entry
 * in list order, a new entry carrying its type URL, output prefix type, status and key id. The key
 * data itself is read only for its type URL. Both builders follow the same pattern: f() is called
 * before every setter, the setter writes to the builder's P message, and b() produces the finished
 * message.
 */
package app.crypto;

import com.google.crypto.tink.shaded.protobuf.x_2;

import java.nio.charset.Charset;
import java.util.Iterator;

import app.proto.KeyEntry;
import app.proto.KeyEntryProto;
import app.proto.KeysetData;
import app.proto.KeysetProto;
import app.proto.PrefixKind;

import t4.t0_2;

public abstract class KeysetProtoConverter {
    public static final int KEYSET_VERSION = 0;

    static {
        Charset.forName("UTF-8");
    }

    public static KeysetProto toKeysetProto(KeysetData keysetData) {
        x_2 newBuilder = KeysetProto.newBuilder();
        int primaryKeyId = keysetData.getPrimaryKeyId();
        // f() is called before each write to P, and every setter in this file follows the same
        // pattern, so a new setter should be preceded by it as well.
        newBuilder.f();
        KeysetProto.setPrimaryKeyId((KeysetProto) newBuilder.P, primaryKeyId);
        Iterator it = keysetData.getKeyList().iterator();
        while (it.hasNext()) {
            KeyEntry keyEntry = (KeyEntry) it.next();
            // A fresh entry builder is made per key, so no field from one entry carries over into
            // the next.
            x_2 newBuilder2 = KeyEntryProto.newBuilder();
            String newTypeUrl = keyEntry.getKeyData().getTypeUrl();
            newBuilder2.f();
            KeyEntryProto.setTypeUrl((KeyEntryProto) newBuilder2.P, newTypeUrl);
            PrefixKind outputPrefixType = keyEntry.getOutputPrefixType();
            newBuilder2.f();
            KeyEntryProto.setOutputPrefixType((KeyEntryProto) newBuilder2.P, outputPrefixType);
            t0_2 status = keyEntry.getStatus();
            newBuilder2.f();
            KeyEntryProto.setStatus((KeyEntryProto) newBuilder2.P, status);
            int keyId = keyEntry.getKeyId();
            newBuilder2.f();
            KeyEntryProto.setKeyId((KeyEntryProto) newBuilder2.P, keyId);
            // The entry is built before it is added, so the keyset holds finished entries in the
            // same order as the input key list; an empty key list gives a keyset with only the
            // primary key id.
            KeyEntryProto newKey = (KeyEntryProto) newBuilder2.b();
            newBuilder.f();
            KeysetProto.addKey((KeysetProto) newBuilder.P, newKey);
        }
        return (KeysetProto) newBuilder.b();
    }

}
