/*
 * Encrypts and decrypts one secret string using one of three key sources. The "ForM" methods use
 * an AES key generated inside AndroidKeyStore under an alias, from API 23. The "NonM" methods use
 * an RSA key pair kept in AndroidKeyStore. The PIN methods use an AES key derived from a PIN with
 * PBKDF2 and a random salt. The AES paths share the single mCipher: an init step sets its key and
 * IV, then doFinal uses them, so one instance must not interleave operations. Results travel as
 * EncryptedObject (Base64 ciphertext, IV, salt). decryptWithPin reads the salt from persistence
 * under SALT_TO_GENERATE_SECRETKEY, so the salt from encryptWithPin must be stored there first.
 */
package com.zoho.authentication.util;

import android.content.Context;
import android.os.Build;
import android.security.KeyPairGeneratorSpec;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyPermanentlyInvalidatedException;
import android.security.keystore.KeyProperties;
import android.text.TextUtils;
import android.util.Base64;

import com.zoho.authentication.model.EncryptedObject;
import com.zoho.authentication.model.SecretKeyObject;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.nio.charset.Charset;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.SecureRandom;
import java.security.UnrecoverableEntryException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;
import java.security.interfaces.RSAPrivateKey;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.KeySpec;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Enumeration;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.CipherOutputStream;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;
import javax.security.auth.x500.X500Principal;

public class EncryptionUtil {

    private final static String TAG = "EncryptionUtil";

    /*Algorithm constants*/
    private static final String ANDROID_KEY_STORE = "AndroidKeyStore";
    private static final String KEY_ALGORITHM_AES = "AES";
    private static final String BLOCK_MODE_CBC = "CBC";
    private static final String BLOCK_MODE_ECB = "ECB";
    private static final String ENCRYPTION_PADDING_PKCS7 = "PKCS7Padding";
    private static final String ENCRYPTION_PADDING_RSA_PKCS1 = "PKCS1Padding";
    private static final String KEY_ALGORITHM_RSA = "RSA";
    /**
     * 32 random bytes, which Base64 encodes to 44 characters once the trailing newline is trimmed.
     */
    private static final int SALT_LENGTH = 32;
    /**
     * Used both as the number of extra SHA-256 rounds in generateHash and as the PBKDF2 iteration
     * count. Changing it changes every derived key and hash, so PIN-encrypted data and stored
     * hashes made with the old value stop matching.
     */
    private static final int HASH_ITERATION_COUNT = 1000;
    private static final String HASH_ALGORITHM_SHA_256 = "SHA-256";
    private static final String ANDROID_OPEN_SSL = "AndroidOpenSSL";
    /**
     * Validity window for CONFIRM_CREDENTIALS keys: once the user confirms device credentials, the
     * key can be used for 62 seconds without another prompt.
     */
    private static final int AUTHENTICATION_DURATION_SECONDS_FOR_CONFIRM_CREDENTIALS = 62;

    /**
     * Source of the saved PBKDF2 salt when decrypting with a PIN.
     */
    private final PersistenceUtil mPersistence;
    /**
     * Single AES/CBC/PKCS7 cipher reused by every AES encrypt and decrypt; each use re-initialises
     * it with a new key and mode.
     */
    private Cipher mCipher;
    private KeyGenerator mKeyGenerator;
    private KeyStore mKeyStore;

    /**
     * The cipher is always requested. The AES KeyGenerator is created only on API 23+, and the
     * KeyStore only on API 18+. Below those levels, or when getInstance fails, the field stays
     * null, so the methods that use it need a device at the matching level.
     */
    EncryptionUtil(PersistenceUtil persistenceProvider) {
        this.mPersistence = persistenceProvider;
        initialiseCipher();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
            initialiseKeyGenerator();
        }
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            initialiseKeyStore();
        }
    }

    public static String hashSecret(String secret) {
        // Base64.DEFAULT appends a newline, which trim removes so the stored hash compares equal
        // to a later hash of the same secret.
        return Base64.encodeToString(generateHash(secret), Base64.DEFAULT).trim();
    }

    /**
     * Hashes the secret, then 1000 times feeds the digest of the current input back in. digest()
     * both returns the hash and resets the engine. Trace: h1 = H(secret); each loop turn computes
     * h(n+1) = H(h(n)); the final digest gives h1001. The secret's bytes come from the platform
     * default charset, not CHARSET_NAME. Returns null if SHA-256 is unavailable.
     */
    private static byte[] generateHash(String secret) {
        try {
            MessageDigest digest = MessageDigest.getInstance(HASH_ALGORITHM_SHA_256);
            digest.update(secret.getBytes());;
            for(int i=0; i< HASH_ITERATION_COUNT; i++){
                digest.update(digest.digest());
            }
            return digest.digest();
        }
        catch (NoSuchAlgorithmException e) {
            log(TAG, e.getClass().getSimpleName(), e);
        }
        return null;
    }

    private static void log(String tag, String message, Exception e) {
        AppAuthenticator.log(tag, message, e);
    }

    public Cipher getCipher() {
        return mCipher;
    }

    /**
     * No IV is passed, so the cipher generates a random one; encryptWithInitialisedCipher reads it
     * with getIV afterwards.
     */
    public void initialiseCipherForEncryption(SecretKey secretKey) throws InvalidKeyException {
        mCipher.init(Cipher.ENCRYPT_MODE, secretKey);
    }

    /**
     * Generates a new keystore key under alias for this mode and encrypts with it. The returned
     * salt is null because the key is not derived from any input.
     */
    public EncryptedObject encryptForM(String plainText, AuthenticationMode authMode, String alias) throws InvalidKeyException, BadPaddingException, IllegalBlockSizeException, InvalidAlgorithmParameterException {
        SecretKeyObject secretKeyObject = createSecretKeyForM(authMode, alias);
        return encrypt(plainText, secretKeyObject);
    }


    /**
     * Generates a new RSA key pair under alias, then encrypts with its public key using
     * RSA/ECB/PKCS1. The keystore must be loaded with load(null) before getEntry can be used.
     */
    public EncryptedObject encryptNonM(String plainText, Context context, String alias) throws CertificateException, NoSuchAlgorithmException, IOException, NoSuchProviderException, InvalidAlgorithmParameterException, InvalidKeyException, NoSuchPaddingException, UnrecoverableEntryException, KeyStoreException {
        mKeyStore.load(null);
        createKeyNonM(context, alias);
        RSAPublicKey mPublicKey = (RSAPublicKey) ((KeyStore.PrivateKeyEntry) mKeyStore.getEntry(
                alias, null)).getCertificate().getPublicKey();

        // Below API 23 the AndroidOpenSSL provider is named explicitly for RSA; from 23 the
        // default provider lookup is used.
        Cipher inputCipher = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? Cipher
                .getInstance("RSA/ECB/PKCS1Padding") : Cipher.getInstance("RSA/ECB/PKCS1Padding", ANDROID_OPEN_SSL);
        inputCipher.init(Cipher.ENCRYPT_MODE, mPublicKey);
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        CipherOutputStream cipherOutputStream = new CipherOutputStream(outputStream, inputCipher);
        cipherOutputStream.write(plainText.getBytes(Charset.forName(Constants.CHARSET_NAME)));
        // Closing the stream runs the cipher's final step. Only after close does outputStream hold
        // the complete ciphertext.
        cipherOutputStream.close();

        byte[] vals = outputStream.toByteArray();
        String passPhrase = Base64.encodeToString(vals, Base64.DEFAULT);
        // IV and salt are empty because RSA/ECB uses neither. decryptNonM checks only the
        // ciphertext, whereas decrypt returns null when the IV is empty, so such objects must go
        // back through decryptNonM.
        return new EncryptedObject(passPhrase, "", "");
    }

    /**
     * BIOMETRICS and FINGERPRINT keys need the user's authentication for each use: the cipher was
     * initialised for encryption with the new key under alias before the prompt, and the prompt
     * authenticated exactly that cipher, so it is used as it is. Other modes get a new key here.
     */
    public EncryptedObject encryptPassphrase(String plainText, AuthenticationMode authMode, String alias) throws InvalidKeyException, BadPaddingException, IllegalBlockSizeException, InvalidAlgorithmParameterException {
        if (authMode == AuthenticationMode.BIOMETRICS || authMode == AuthenticationMode.FINGERPRINT) {
            return encryptWithInitialisedCipher(plainText, null);
        }
        return encryptForM(plainText, authMode, alias);
    }

    public EncryptedObject encryptWithPin(String plainText, String pin) throws InvalidAlgorithmParameterException, BadPaddingException, InvalidKeyException, IllegalBlockSizeException {
        SecretKeyObject secretKeyObject = getNewSecretKeyUsingPin(pin);
        return encrypt(plainText, secretKeyObject);
    }

    /**
     * Each call generates a new AES/CBC/PKCS7 key in AndroidKeyStore under alias. FINGERPRINT keys
     * need user authentication for every use. CONFIRM_CREDENTIALS keys need authentication that
     * then stays valid for 62 seconds. PIN_CODE keys need no user authentication. Any other mode,
     * BIOMETRICS among them, throws InvalidAlgorithmParameterException. mKeyGenerator is set only
     * from API 23, so this method needs that level.
     */
    public SecretKeyObject createSecretKeyForM(AuthenticationMode authMode, String alias) throws InvalidAlgorithmParameterException {
        SecretKey secretKey;
        switch (authMode){
            case FINGERPRINT :
                mKeyGenerator.init(
                    new KeyGenParameterSpec.Builder(alias,
                            KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                            .setBlockModes(BLOCK_MODE_CBC)
                            .setUserAuthenticationRequired(true)
                            .setEncryptionPaddings(ENCRYPTION_PADDING_PKCS7)
                            .build());
                secretKey = mKeyGenerator.generateKey();
                return new SecretKeyObject(secretKey, null);
            case CONFIRM_CREDENTIALS:
                mKeyGenerator.init(
                        new KeyGenParameterSpec.Builder(alias,
                                KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                                .setBlockModes(BLOCK_MODE_CBC)
                                .setUserAuthenticationRequired(true)
                                .setUserAuthenticationValidityDurationSeconds(AUTHENTICATION_DURATION_SECONDS_FOR_CONFIRM_CREDENTIALS)
                                .setEncryptionPaddings(ENCRYPTION_PADDING_PKCS7)
                                .build());
                secretKey = mKeyGenerator.generateKey();
                return new SecretKeyObject(secretKey, null);
            case PIN_CODE:
                mKeyGenerator.init(
                        new KeyGenParameterSpec.Builder(alias,
                                KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                                .setBlockModes(BLOCK_MODE_CBC)
                                .setEncryptionPaddings(ENCRYPTION_PADDING_PKCS7)
                                .build());
                secretKey = mKeyGenerator.generateKey();
                return new SecretKeyObject(secretKey, null);
            default :
                throw new InvalidAlgorithmParameterException(authMode + " does not need to create secret key");
        }
    }

    /**
     * Fetches the keystore key for alias and decrypts with it. A missing key is reported as
     * KeyPermanentlyInvalidatedException, so callers handle it the same way as a key the system
     * has invalidated.
     */
    public String decryptForM(EncryptedObject encryptedDataObject, String alias) throws CertificateException, UnrecoverableKeyException, NoSuchAlgorithmException, IOException, KeyStoreException, InvalidAlgorithmParameterException, BadPaddingException, InvalidKeyException, IllegalBlockSizeException {
        SecretKey secretKey = getSecretKeyforM(alias);
        if (secretKey == null){
            throw new KeyPermanentlyInvalidatedException("key missing from KeyStore");
        }
        return decrypt(encryptedDataObject, secretKey);
    }

    public String decryptNonM(EncryptedObject encryptedDataObject, String alias) throws CertificateException, NoSuchAlgorithmException, IOException, NoSuchPaddingException, NoSuchProviderException, InvalidKeyException, UnrecoverableEntryException, KeyStoreException {

        // Returns null for a missing object or empty ciphertext, and also when no entry exists
        // under alias.
        if(encryptedDataObject == null ||
                TextUtils.isEmpty(encryptedDataObject.getEncryptedPassphrase())){
            return null;
        }
        byte[] encryptedPassphrase = Base64.decode(encryptedDataObject.getEncryptedPassphrase(),
                Base64.DEFAULT);

        mKeyStore.load(null);
        KeyStore.PrivateKeyEntry privateKeyEntry = (KeyStore.PrivateKeyEntry) mKeyStore.getEntry(
                alias, null);
        if(privateKeyEntry == null){
            return null;
        }
        Cipher output = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? Cipher
                .getInstance("RSA/ECB/PKCS1Padding") : Cipher.getInstance("RSA/ECB/PKCS1Padding", ANDROID_OPEN_SSL);
        RSAPrivateKey privateKey = (RSAPrivateKey) privateKeyEntry.getPrivateKey();
        output.init(Cipher.DECRYPT_MODE, privateKey);
        // Decryption is read through a CipherInputStream one byte at a time until read returns -1.
        // The bytes are collected in a list and then copied into an array of the final size.
        CipherInputStream cipherInputStream = new CipherInputStream(
                new ByteArrayInputStream(encryptedPassphrase), output);
        ArrayList<Byte> values = new ArrayList<>();
        int nextByte;
        while ((nextByte = cipherInputStream.read()) != -1) {
            values.add((byte)nextByte);
        }

        byte[] bytes = new byte[values.size()];
        for(int i = 0; i < bytes.length; i++) {
            bytes[i] = values.get(i).byteValue();
        }

        return new String(bytes, 0, bytes.length, Charset.forName(Constants.CHARSET_NAME));
    }

    /**
     * Re-derives the key from the PIN and the salt saved in persistence. The encoded bytes are
     * re-wrapped as an AES SecretKeySpec so the AES cipher gets a key labelled AES rather than the
     * PBKDF2 factory's algorithm. A wrong PIN yields a different key, and doFinal then usually
     * fails on padding.
     */
    public String decryptWithPin(EncryptedObject encryptedDataObject, String pin) throws CertificateException, UnrecoverableKeyException, NoSuchAlgorithmException, IOException, KeyStoreException, InvalidAlgorithmParameterException, BadPaddingException, InvalidKeyException, IllegalBlockSizeException {
        SecretKey secretKey = getOldSecretKeyUsingPin(pin).getSecretKey();
        return decrypt(encryptedDataObject, new SecretKeySpec(secretKey.getEncoded(), KEY_ALGORITHM_AES));
    }

    /**
     * AndroidKeyStore must be loaded with load(null) before lookup. getKey returns null when the
     * alias is absent, which decryptForM checks.
     */
    public SecretKey getSecretKeyforM(String secretKeyAlias) throws CertificateException, NoSuchAlgorithmException, IOException, InvalidAlgorithmParameterException, UnrecoverableKeyException, KeyStoreException {
        mKeyStore.load(null);
        return (SecretKey) mKeyStore.getKey(secretKeyAlias, null);
    }

    /**
     * The IV must be the one produced at encryption time, which is 16 bytes for AES-CBC, or the
     * first block decrypts wrongly.
     */
    public void initialiseCipherForDecryption(SecretKey secretKey, byte[] iv) throws InvalidAlgorithmParameterException, InvalidKeyException {
        mCipher.init(Cipher.DECRYPT_MODE, secretKey, new IvParameterSpec(iv));
    }

    public byte[] getSalt() {
        SecureRandom secureRandom = new SecureRandom();
        byte[] salt = new byte[SALT_LENGTH];// Salt stored in the preferences persistence
        secureRandom.nextBytes(salt);
        return salt;
    }

    /**
     * Returns false below API 18, when the keystore could not be created, or when loading or
     * deleting throws. Otherwise returns true.
     */
    public boolean deleteSecretKeyInKeyStore(String alias) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2 && mKeyStore != null) {
            try {
                mKeyStore.load(null);
                mKeyStore.deleteEntry(alias);
                return true;
            } catch (KeyStoreException | CertificateException | IOException | NoSuchAlgorithmException e) {
                log(TAG, "Failed to delete SecretKey in KeyStore " + e.getClass()
                        .getSimpleName(), e);
            }
        }
        return false;
    }

    /**
     * Removes every alias in this app's AndroidKeyStore, not only those created here. An empty
     * store still returns true.
     */
    public boolean deleteAllSecretKeyInKeyStore() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2 && mKeyStore != null) {
            try {
                mKeyStore.load(null);
                Enumeration<String> aliases = mKeyStore.aliases();
                while (aliases.hasMoreElements()) {
                    String alias = aliases.nextElement();
                    mKeyStore.deleteEntry(alias);
                }
                return true;
            } catch (KeyStoreException | CertificateException | IOException | NoSuchAlgorithmException e) {
                log(TAG, "Failed to delete SecretKey in KeyStore " + e.getClass()
                        .getSimpleName(), e);
            }
        }
        return false;
    }

    /**
     * Generates an RSA pair inside AndroidKeyStore under alias, with a self-signed certificate
     * subject CN=alias and serial 1. The keystore keeps the pair, so the returned KeyPair is not
     * needed.
     */
    private void createKeyNonM(Context context, String alias) throws NoSuchProviderException, NoSuchAlgorithmException, InvalidAlgorithmParameterException {

        // Create a start and end time, for the validity range of the key pair that's about to be
        // generated.
        Calendar start = Calendar.getInstance();
        Calendar end = Calendar.getInstance();
        end.add(Calendar.YEAR, 1);

        KeyPairGeneratorSpec spec = new KeyPairGeneratorSpec.Builder(context)
                .setAlias(alias)
                .setSubject(new X500Principal("CN=" + alias))
                .setSerialNumber(BigInteger.ONE)
                .setStartDate(start.getTime())
                .setEndDate(end.getTime())
                .build();
        KeyPairGenerator generator = KeyPairGenerator.getInstance(KEY_ALGORITHM_RSA,
                ANDROID_KEY_STORE);
        generator.initialize(spec);
        generator.generateKeyPair();
    }

    /**
     * PBKDF2-HMAC-SHA1 with 1000 iterations producing 256 bits, which gives an AES-256 key. The
     * same chars and salt always produce the same key, which is what lets decryptWithPin rebuild
     * the key used for encryption.
     */
    private SecretKey generateKeyUsingPassphrase(char[] chars, byte[] salt) throws InvalidKeySpecException {
        KeySpec keySpec = new PBEKeySpec(chars, salt, HASH_ITERATION_COUNT,
                256);// key length in bits
        SecretKeyFactory factory = null;
        try {
            factory = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1");
        } catch (NoSuchAlgorithmException e) {
            log(TAG, e.getClass().getSimpleName(), e);
            e.printStackTrace();
        }
        return factory.generateSecret(keySpec);
    }

    /**
     * On failure mCipher stays null and the error is only logged.
     */
    private void initialiseCipher() {
        try {
            mCipher =  Cipher.getInstance(KEY_ALGORITHM_AES + "/"
                    + BLOCK_MODE_CBC + "/" + ENCRYPTION_PADDING_PKCS7);
        } catch (NoSuchAlgorithmException | NoSuchPaddingException e) {
            log(TAG, "Failed to get an instance of Cipher :"
                    + e.getClass().getSimpleName(), e);
        }
    }

    private void initialiseKeyGenerator() {
        try {
            mKeyGenerator = KeyGenerator.getInstance(KEY_ALGORITHM_AES, ANDROID_KEY_STORE);
        } catch (NoSuchAlgorithmException | NoSuchProviderException e) {
            log(TAG, "Failed to get an instance of KeyGenerator : "
                    + e.getClass().getSimpleName(), e);
        }
    }

    private void initialiseKeyStore() {
        try {
            mKeyStore = KeyStore.getInstance(ANDROID_KEY_STORE);
        } catch (KeyStoreException e) {
            log(TAG,  "Failed to get an instance of KeyStore :"
                    + e.getClass().getSimpleName(), e);
        }
    }

    /**
     * Rejects a null or empty PIN, with a message saying which case occurred. The saved salt is
     * trimmed before decoding, and the same salt string is returned alongside the key.
     */
    private SecretKeyObject getOldSecretKeyUsingPin(String pin) throws InvalidAlgorithmParameterException {
        if (TextUtils.isEmpty(pin)){
            throw new InvalidAlgorithmParameterException("Pin used to create secret key should not be "+(pin == null ? "null" : "empty"));
        } else {
            char[] chars = pin.toCharArray();
            String saltForSecretKey =
                    mPersistence.getString(Constants.PersistenceTags.SALT_TO_GENERATE_SECRETKEY, null);
            if(TextUtils.isEmpty(saltForSecretKey)){
                throw new InvalidAlgorithmParameterException("Salt used to create secret key in persistence is "+(saltForSecretKey == null ? "null" : "empty"));
            }
            saltForSecretKey = saltForSecretKey.trim();
            byte[] salt = Base64.decode(saltForSecretKey, Base64.DEFAULT);
            SecretKey secretKey;
            try {
                secretKey = generateKeyUsingPassphrase(chars, salt);
            } catch (InvalidKeySpecException e) {
                log(TAG,  e.getClass().getSimpleName(), e);
                // The InvalidKeySpecException's cause, not the exception itself, becomes the cause
                // of the rethrown exception.
                throw new InvalidAlgorithmParameterException(e.getCause());
            }
            return new SecretKeyObject(secretKey, saltForSecretKey);
        }
    }

    /**
     * A fresh random salt on every call means each encryption with the same PIN uses a different
     * key. The salt goes back to the caller inside the SecretKeyObject and, from there, into
     * EncryptedObject.
     */
    private SecretKeyObject getNewSecretKeyUsingPin(String pin) throws InvalidAlgorithmParameterException {
        if (TextUtils.isEmpty(pin)){
            throw new InvalidAlgorithmParameterException("Pin used to create secret key should not be "+(pin == null ? "null" : "empty"));
        } else {
            char[] chars = pin.toCharArray();
            byte[] salt = getSalt();
            String saltForSecretKeyString = Base64.encodeToString(salt, Base64.DEFAULT).trim();
            SecretKey secretKey;
            try {
                secretKey = generateKeyUsingPassphrase(chars, salt);
            } catch (InvalidKeySpecException e) {
                log(TAG,  e.getClass().getSimpleName(), e);
                throw new InvalidAlgorithmParameterException(e.getCause());
            }
            return new SecretKeyObject(secretKey, saltForSecretKeyString);
        }
    }

    /**
     * Initialising for encryption must come first, because that step creates the IV that
     * encryptWithInitialisedCipher records.
     */
    private EncryptedObject encrypt(String plainText, SecretKeyObject secretKeyObject) throws InvalidKeyException, BadPaddingException, IllegalBlockSizeException, InvalidAlgorithmParameterException {
        SecretKey secretKey = secretKeyObject.getSecretKey();
        String saltForSecretKeyString = secretKeyObject.getSalt();
        initialiseCipherForEncryption(secretKey);
        return encryptWithInitialisedCipher(plainText, saltForSecretKeyString);
    }

    /**
     * Uses mCipher in whatever state the caller left it; for BIOMETRICS and FINGERPRINT that is
     * the cipher authenticated by the prompt. The IV is read before doFinal. With PKCS7 the
     * ciphertext rounds up to the next multiple of 16 bytes: 10 plaintext bytes give 16, and 16
     * give 32.
     */
    private EncryptedObject encryptWithInitialisedCipher(String plainText, String saltForSecretKeyString) throws BadPaddingException, IllegalBlockSizeException {
        byte[] iv = mCipher.getIV();
        byte[] passwordInByte = new byte[0];
        try {
            passwordInByte = plainText.getBytes(Constants.CHARSET_NAME);
        } catch (UnsupportedEncodingException e) {
            log(TAG,  e.getClass().getSimpleName(), e);
        }
        byte[] encryptedPassword = mCipher.doFinal(passwordInByte);
        // Base64.DEFAULT inserts line breaks, which Base64.decode with DEFAULT in decrypt accepts.
        String encodedPassword = Base64.encodeToString(encryptedPassword, Base64.DEFAULT);
        String encodedIV = Base64.encodeToString(iv, Base64.DEFAULT);
        return new EncryptedObject(encodedPassword, encodedIV, saltForSecretKeyString);
    }

    private String decrypt(EncryptedObject encryptedDataObject, SecretKey secretKey) throws CertificateException, UnrecoverableKeyException, NoSuchAlgorithmException, IOException, KeyStoreException, InvalidAlgorithmParameterException, BadPaddingException, IllegalBlockSizeException, InvalidKeyException {
        // Returns null when the object, its ciphertext or its IV is missing or empty, without
        // touching the cipher.
        if(encryptedDataObject == null ||
                TextUtils.isEmpty(encryptedDataObject.getEncryptedPassphrase()) ||
                TextUtils.isEmpty(encryptedDataObject.getEncrypterIV())){
            return null;
        }
        String encryptedIV = encryptedDataObject.getEncrypterIV();
        byte[] iv = Base64.decode(encryptedIV, Base64.DEFAULT);
        byte[] encryptedPassphrase = Base64.decode(encryptedDataObject.getEncryptedPassphrase(),
                Base64.DEFAULT);
        initialiseCipherForDecryption(secretKey, iv);
        byte[] decryptedPassword = mCipher.doFinal(encryptedPassphrase);
        String decrypted = null;
        try {
            decrypted = new String(decryptedPassword, Constants.CHARSET_NAME);
        } catch (UnsupportedEncodingException e) {
            log(TAG,  e.getClass().getSimpleName(), e);
        }
        return decrypted;
    }

    public static final class Builder {

        private PersistenceUtil persistence;

        public Builder(PersistenceUtil persistence) {
            this.persistence = persistence;
        }

        public EncryptionUtil build() {
            return new EncryptionUtil(persistence);
        }
    }
}
