/*
 * Encrypts a proto message with AES-GCM for DataStore. writeTo puts a fresh 12-byte IV and then
 * the ciphertext into the file, and readFrom splits the file the same way to decrypt and parse it.
 */
package app.prefs

import androidx.datastore.core.CorruptionException
import androidx.datastore.core.Serializer
import java.io.InputStream
import java.io.OutputStream
import java.security.SecureRandom
import javax.crypto.Cipher
import javax.crypto.SecretKey
import javax.crypto.spec.GCMParameterSpec

/**
 * Stores a proto message encrypted with an AES-GCM key (the keystore's `mobile_global_preference`
 * key): the file holds the 12-byte IV followed by the ciphertext.
 */
class EncryptedProtoSerializer<T>(
    override val defaultValue: T,
    private val parse: (ByteArray) -> T,
    private val toBytes: (T) -> ByteArray,
    private val key: SecretKey,
) : Serializer<T> {

    override suspend fun readFrom(input: InputStream): T {
        val bytes = input.readBytes()
        // An empty file, as before any write, reads as the default value.
        if (bytes.isEmpty()) return defaultValue
        return try {
            val cipher = Cipher.getInstance(TRANSFORMATION)
            // The first 12 bytes are the IV; the rest is the ciphertext followed by the 16-byte
            // tag.
            cipher.init(Cipher.DECRYPT_MODE, key, GCMParameterSpec(TAG_BITS, bytes, 0, IV_SIZE))
            parse(cipher.doFinal(bytes, IV_SIZE, bytes.size - IV_SIZE))
        } catch (e: Exception) {
            // A wrong tag, a short file or a parse error all come out as CorruptionException.
            throw CorruptionException("Cannot read the stored preferences.", e)
        }
    }

    override suspend fun writeTo(t: T, output: OutputStream) {
        // A new random IV is made on each write, since GCM must not repeat an IV under one key.
        val iv = ByteArray(IV_SIZE).also { SecureRandom().nextBytes(it) }
        val cipher = Cipher.getInstance(TRANSFORMATION)
        cipher.init(Cipher.ENCRYPT_MODE, key, GCMParameterSpec(TAG_BITS, iv))
        output.write(iv)
        output.write(cipher.doFinal(toBytes(t)))
    }

    private companion object {
        const val TRANSFORMATION = "AES/GCM/NoPadding"
        const val IV_SIZE = 12
        const val TAG_BITS = 128
    }
}
