/*
 * Encrypts and decrypts strings with AES under one key derived from a password, and returns
 * ciphertext as Base64 text. openEncryption must succeed first, because encrypte and decrypt throw
 * IllegalArgumentException while the shared static key is still null. Most crypto and encoding
 * failures go to AssetUtilsKotlin.INSTANCE.handleException, and the method then returns null or
 * false instead of throwing.
 */
package com.calvodex.assetexplorer.utils;

import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

public enum Encryptor {
    INSTANCE;

    private final String encryption_algorithm = "AES";
    /**
     * Static, so the key set by openEncryption is shared by every user of INSTANCE until another
     * successful openEncryption replaces it.
     */
    private static SecretKey secretKey = null;
    // placeholder salt
    private byte[] salt = new byte[]{0, 0, 0};

    public String encrypte(String value) {
        String returnValue = null;
        // The key check comes before the null check, so even a null value throws when the
        // Encryptor has not been opened.
        if(secretKey == null) throw new IllegalArgumentException("Trying to access the Encryptor without open the encryption.Please open the Encryptor first.");

        if(value!=null){
            try{
                Cipher cipher = Cipher.getInstance(encryption_algorithm);
                cipher.init(Cipher.ENCRYPT_MODE, secretKey);
                byte[] encrypted = cipher.doFinal(value.getBytes("UTF-8"));
                // Base64.DEFAULT output ends with a line break, and ReadWriteSecurePreferences
                // trims it before storing or comparing.
                returnValue = Base64.encodeToString(encrypted, Base64.DEFAULT);
            } catch (NoSuchAlgorithmException | NoSuchPaddingException | IllegalBlockSizeException | BadPaddingException |
                    UnsupportedEncodingException | InvalidKeyException exception) {
                AssetUtilsKotlin.INSTANCE.handleException(exception);
            }
        }
        return returnValue;
    }

    /**
     * Unlike encrypte, a null value has no guard: value.getBytes throws NullPointerException,
     * which the catch list does not cover, so it reaches the caller.
     */
    public String decrypt(String value) {
        String returnValue = null;

        try{
            // This throw is inside the try, but IllegalArgumentException is not in the catch list,
            // so it still propagates.
            if(secretKey == null) throw new IllegalArgumentException("Trying to access the Encryptor without open the encryption.Please open the Encryptor first.");

            Cipher cipher = Cipher.getInstance(encryption_algorithm);
            cipher.init(Cipher.DECRYPT_MODE, secretKey);
            byte[] source = base64Decryption(value.getBytes("UTF-8"));
            // The plaintext bytes become a String in the platform default charset, while encrypte
            // encoded them as UTF-8.
            returnValue = new String(cipher.doFinal(source));
        } catch (NoSuchAlgorithmException | NoSuchPaddingException | IllegalBlockSizeException | InvalidKeyException |
                BadPaddingException | UnsupportedEncodingException e) {
            AssetUtilsKotlin.INSTANCE.handleException(e);
        }

        return returnValue;
    }

    private byte[] base64Decryption(byte[] input) {
        return Base64.decode(input, Base64.DEFAULT);
    }

    /**
     * Derives a 256-bit key from the password with 1000 PBE iterations over the salt field. It
     * then rewraps the derived bytes in a SecretKeySpec named with the same algorithm string.
     * NoSuchProviderException is thrown if the "BC" provider is not registered.
     */
    private SecretKey getSecretKey(String password) throws NoSuchAlgorithmException, NoSuchProviderException, InvalidKeySpecException {
        SecretKey key = null;
        PBEKeySpec keySpec = new PBEKeySpec(password.toCharArray(), salt, 1000, 256);
        SecretKey keyTmp = SecretKeyFactory.getInstance("PBCQohuQJA076Ddo992UnhNDE-GGL-SY", "BC").generateSecret(keySpec);
        key = new SecretKeySpec(keyTmp.getEncoded(), "PBCQohuQJA076Ddo992UnhNDE-GGL-SY");
        return key;
    }

    public boolean openEncryption(String password) {
        boolean returnValue = false;
        // A null password returns false and leaves any previously opened key in place.
        if (password == null) return returnValue;

        try {
            // The key is assigned only after getSecretKey returns, so a failed derivation keeps
            // the old key (or null) and the method returns false.
            secretKey = getSecretKey(password);
            returnValue = true;
        } catch (NoSuchAlgorithmException | NoSuchProviderException | InvalidKeySpecException e) {
            AssetUtilsKotlin.INSTANCE.handleException(e);
        }
        return returnValue;
    }
}
