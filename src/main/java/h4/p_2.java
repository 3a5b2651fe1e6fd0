/*
 * Holds static objects for the Tink XChaCha20Poly1305 key type, built once when the class loads,
 * and converts between t0_2 output prefix types and g4.l_2 variants.
 */
package h4;

import g4.O_2;

import java.security.GeneralSecurityException;

import o4.M_2;
import o4.t_2;
import o4.v_2;

import t4.t0_2;

public abstract class p_2 {

    public static final v_2 a;
    public static final t_2 b;
    public static final o4.e_2 c;
    public static final o4.c_2 d;

    static {
        v4.a_2 typeUrl = M_2.c("type.googleapis.com/google.crypto.tink.XChaCha20Poly1305Key");
        // Two of these objects are keyed by class and two by the type URL read once above.
        a = new v_2(O_2.class, new f_2(12));
        b = new t_2(typeUrl, new f_2(13));
        c = new o4.e_2(g4.M_2.class, new f_2(14));
        d = new o4.c_2(typeUrl, new f_2(15));
    }

    public static g4.l_2 b(t0_2 prefixType) throws GeneralSecurityException {
        int ordinal = prefixType.ordinal();
        // Ordinal 1 gives I, 3 gives K, 2 and 4 both give J, and any other ordinal throws.
        if (ordinal != 1) {
            if (ordinal != 2) {
                if (ordinal == 3) {
                    return g4.l_2.K;
                }
                if (ordinal != 4) {
                    throw new GeneralSecurityException("Unable to parse OutputPrefixType: " + prefixType.getNumber());
                }
            }
            return g4.l_2.J;
        }
        return g4.l_2.I;
    }

    public static t0_2 a(g4.l_2 variant) throws GeneralSecurityException {
        if (g4.l_2.I.equals(variant)) {
            return t0_2.TINK;
        }
        if (g4.l_2.J.equals(variant)) {
            return t0_2.CRUNCHY;
        }
        if (!g4.l_2.K.equals(variant)) {
            throw new GeneralSecurityException("Unable to serialize variant: " + variant);
        }
        return t0_2.RAW;
    }
}
