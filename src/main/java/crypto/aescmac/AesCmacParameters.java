/*
 * Describes an AES-CMAC key size in bytes. The create factory accepts only 16 or 32. Two instances
 * are equal exactly when their sizes match.
 */
package crypto.aescmac;

import app.crypto.j;

import java.security.InvalidAlgorithmParameterException;
import java.util.Objects;

/**
 * The parameter of a AesCmac PRF, which specifies the key size.
 */
public final class AesCmacParameters extends j {
    public final int keySizeBytes;

    /**
     * Accepts any size; only create enforces the 16 or 32 rule.
     */
    public AesCmacParameters(
            int keySizeBytes) {
        this.keySizeBytes = keySizeBytes;
    }

    /**
     * Creates a new AES CMAC PRF parameters, with the given {@code keySizeBytes}.
     */
    public static AesCmacParameters create(int keySizeBytes)
            throws InvalidAlgorithmParameterException {
        // For example, 24 is refused, and the message reports 192 bits because the size is
        // multiplied by 8.
        if (keySizeBytes != 16 && keySizeBytes != 32) {
            throw new InvalidAlgorithmParameterException(
                    String.format(
                            "Invalid key size %d; only 128-bit and 256-bit are supported", keySizeBytes * 8));
        }
        return new AesCmacParameters(keySizeBytes);
    }

    @Override
    public boolean a() {
        return false;
    }

    @Override
    public boolean equals(Object o) {
        // instanceof also returns false for null, so equals(null) is false.
        if (!(o instanceof AesCmacParameters)) {
            return false;
        }
        AesCmacParameters params = (AesCmacParameters) o;
        return params.keySizeBytes == keySizeBytes;
    }

    @Override
    public int hashCode() {
        // Hashes the class together with the size, so equal sizes always give equal hashes, which
        // keeps hashCode consistent with equals.
        return Objects.hash(AesCmacParameters.class, keySizeBytes);
    }

    @Override
    public String toString() {
        return "AesCmac PRF Parameters (" + keySizeBytes + "-byte key)";
    }
}
