/*
 * Declares a byte-array transform and a verification step that reports failure by throwing
 * GeneralSecurityException.
 */
package app.crypto;

import java.security.GeneralSecurityException;

public interface ByteTransform {
    byte[] transform(byte[] confidentialityKey);
    void verify(byte[] additionalMacKey, byte[] verificationTag) throws GeneralSecurityException;
}
