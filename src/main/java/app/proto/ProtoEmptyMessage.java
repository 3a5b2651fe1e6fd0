/*
 * Defines a message type with no fields, backed by one shared default instance. Its m method hands
 * out that instance, a fresh copy, a builder, or an F0_2 wrapper, depending on the requested
 * method number.
 */
package app.proto;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.F0_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.h0_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.y0_2;

import messages.MessageBuilder;

public final class ProtoEmptyMessage extends h0_2 implements y0_2 {
    /**
     * Must be assigned before the static block uses it, which holds because static initializers
     * run in source order.
     */
    private static final ProtoEmptyMessage DEFAULT_INSTANCE = new ProtoEmptyMessage();

    static {
        h0_2.h(ProtoEmptyMessage.class, DEFAULT_INSTANCE);
    }

    // Generated-message operations, selected by their ordinal.
    @Override
    public final Object m(int method, h0_2 message) {
        // Method 1 returns byte 1, 3 an F0_2 over the default instance with a null object array, 4
        // a new empty instance, 5 a MessageBuilder on the default instance, and 6 the default
        // instance itself. Method 2 and any other number return null.
        int index = method - 1;
        if (index != 0) {
            if (index != 2) {
                if (index != 3) {
                    if (index != 4) {
                        if (index != 5) {
                            return null;
                        }
                        return DEFAULT_INSTANCE;
                    }
                    return new MessageBuilder(DEFAULT_INSTANCE);
                }
                return new ProtoEmptyMessage();
            }
            ProtoEmptyMessage protoEmptyMessage = DEFAULT_INSTANCE;
            return new F0_2(protoEmptyMessage, "", null);
        }
        return (byte) 1;
    }
}
