/*
 * Defines a settings message with six fields and non-zero starting values for four of them. Its m
 * method returns the shared default, new instances or builders. For method 3 it returns an F0_2
 * built from the default instance and six strings.
 */
package app.proto;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.F0_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.T_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.Z0_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.h0_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.y0_2;

import messages.MessageBuilder;

public final class ProtoScanSettings extends h0_2 implements y0_2 {
    private static final ProtoScanSettings DEFAULT_INSTANCE = new ProtoScanSettings();

    private T_2 format;
    private int scanMode;
    private float threshold;
    private boolean enabled;
    private int flags;
    private Z0_2 options;

    static {
        h0_2.h(ProtoScanSettings.class, DEFAULT_INSTANCE);
    }

    {
        this.format = T_2.P;
        this.scanMode = 1;
        this.threshold = 0.75f;
        this.enabled = true;
    }

    // Generated-message operations, selected by their ordinal.
    @Override
    public final Object m(int method, h0_2 message) {
        // Method 1 returns byte 1, 3 the F0_2 below, 4 a new instance with the starting values
        // above, 5 a MessageBuilder, and 6 the shared default. Method 2 and any other value return
        // null.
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
                return new ProtoScanSettings();
            }
            // Only strings go into this array, with no classes, unlike the request messages.
            Object[] objects = {"", "", "", "", "", ""};
            ProtoScanSettings protoScanSettings = DEFAULT_INSTANCE;
            return new F0_2(protoScanSettings, "", objects);
        }
        return (byte) 1;
    }
}
