/*
 * Wraps a deterministic AEAD so that non-RAW ciphertexts carry a fixed key prefix: encrypt
 * prepends the prefix to the inner ciphertext, and decrypt checks that the input starts with it
 * before handing the rest to the inner primitive. With RAW, bytes pass through unchanged in both
 * directions.
 */
package app.crypto2;

import app.crypto.DeterministicAead;

import app.fieldutils.ByteUtils;

import crypto.proto.OutputPrefix;

import crypto.registry.PrimitiveRegistry;

import java.security.GeneralSecurityException;
import java.util.Arrays;

public final class PrefixedAead implements DeterministicAead {
    public final DeterministicAead primitive;

    public final OutputPrefix prefixType;

    public final byte[] prefix;

    public PrefixedAead(DeterministicAead primitive, OutputPrefix prefixType, byte[] prefix) {
        this.primitive = primitive;
        this.prefixType = prefixType;
        this.prefix = prefix;
    }


    @Override
    public final byte[] encrypt(byte[] plaintext, byte[] associatedData) throws GeneralSecurityException {
        // For example, a 5-byte prefix and a 20-byte inner ciphertext give 25 bytes of output.
        return this.prefixType == OutputPrefix.RAW ? this.primitive.encrypt(plaintext, associatedData) : ByteUtils.concat(this.prefix, this.primitive.encrypt(plaintext, associatedData));
    }

    @Override
    public final byte[] decrypt(byte[] ciphertext, byte[] associatedData) throws GeneralSecurityException {

        if (prefixType == OutputPrefix.RAW) {
            return primitive.decrypt(ciphertext, associatedData);
        } else if (!PrimitiveRegistry.hasPrefix(prefix, ciphertext)) {
            throw new GeneralSecurityException("wrong prefix");
        }
        // Skip the 5-byte output prefix before decrypting
        return primitive.decrypt(Arrays.copyOfRange(ciphertext, 5, ciphertext.length), associatedData);
    }
}
