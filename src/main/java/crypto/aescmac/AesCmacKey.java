/*
 * Pairs AES-CMAC parameters with key bytes; the create factory rejects a key whose byte length
 * differs from the parameters' key size.
 */
package crypto.aescmac;

import app.support.N6;

import app.crypto.j;

import n.n_2;

import java.security.GeneralSecurityException;

/**
 * AesCmac key.
 */
public final class AesCmacKey extends N6 {
    public final AesCmacParameters parameters;
    public final n_2 key;

    /**
     * The constructor does no size check; only create validates the pair.
     */
    public AesCmacKey(
            AesCmacParameters parameters,
            n_2 key) {
        this.parameters = parameters;
        this.key = key;
    }

    /**
     * Creates a new AES CMAC key.
     */
    public static AesCmacKey create(AesCmacParameters parameters, n_2 key)
            throws GeneralSecurityException {
        // For example, 16-byte parameters with 32 bytes of key throw a GeneralSecurityException.
        if (parameters.keySizeBytes != ((v4.a_2) key.O).a.length) {
            throw new GeneralSecurityException("Key size mismatch");
        }
        return new AesCmacKey(parameters, key);
    }

    // Always null for this key.
    @Override
    public Integer a() {
        return null;
    }

    @Override
    public j b() {
        return parameters;
    }
}
