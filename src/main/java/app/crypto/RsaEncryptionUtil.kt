package app.crypto

import android.content.Context
import app.core.EncryptedAppPreferences
import java.security.KeyFactory
import java.security.KeyPairGenerator
import java.security.spec.PKCS8EncodedKeySpec
import java.security.spec.X509EncodedKeySpec
import java.util.Base64
import javax.crypto.Cipher

/**
 * The RSA key pair of a browser (Custom Tab / SAML) sign-on: a new pair is made before each
 * attempt, its public key (Base64) goes to the server with the request, and the server's answer
 * carries an AES key encrypted with it, which [decrypt] opens with the stored private key.
 */
class RsaEncryptionUtil(context: Context) {

    private val preferences = EncryptedAppPreferences(context)

    /** Makes a new 2048-bit pair and stores both keys (Base64) in the encrypted preferences. */
    fun generateKeyPair() {
        val generator = KeyPairGenerator.getInstance("RSA")
        generator.initialize(2048)
        val pair = generator.generateKeyPair()
        preferences.setRsaCurrentPublicKey(Base64.getEncoder().encodeToString(pair.public.encoded))
        preferences.setRsaCurrentPrivateKey(Base64.getEncoder().encodeToString(pair.private.encoded))
    }

    /** The stored public key (X.509, Base64), empty before the first pair is made. */
    fun getPublicKey(): String = preferences.getRsaCurrentPublicKey()

    /** Encrypts [value] with the stored public key (Base64 result); null for a null value. */
    fun encrypt(value: String?): String? {
        if (value == null) return null
        val encoded = Base64.getDecoder().decode(preferences.getRsaCurrentPublicKey())
        val publicKey = KeyFactory.getInstance("RSA").generatePublic(X509EncodedKeySpec(encoded))
        val cipher = Cipher.getInstance(TRANSFORMATION)
        cipher.init(Cipher.ENCRYPT_MODE, publicKey)
        return Base64.getEncoder().encodeToString(cipher.doFinal(value.toByteArray(Charsets.UTF_8)))
    }

    /** Decrypts [data] with the stored private key. */
    fun decrypt(data: ByteArray): ByteArray {
        val encoded = Base64.getDecoder().decode(preferences.getRsaCurrentPrivateKey())
        val privateKey = KeyFactory.getInstance("RSA").generatePrivate(PKCS8EncodedKeySpec(encoded))
        val cipher = Cipher.getInstance(TRANSFORMATION)
        cipher.init(Cipher.DECRYPT_MODE, privateKey)
        return cipher.doFinal(data)
    }

    companion object {
        const val TRANSFORMATION = "RSA/ECB/PKCS1Padding"
    }
}
