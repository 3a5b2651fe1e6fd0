package com.zoho.authentication.model;

/**
 * Base64 cipher text with the Base64 IV it was made with and, for PIN keys, the Base64 salt the
 * key was derived with (empty otherwise).
 */
public class EncryptedObject {
    private final String encryptedPassphrase;
    private final String encrypterIV;
    private final String salt;

    public EncryptedObject(String encryptedPassphrase, String encrypterIV, String salt) {
        this.encryptedPassphrase = encryptedPassphrase;
        this.encrypterIV = encrypterIV;
        this.salt = salt;
    }

    public String getEncryptedPassphrase() {
        return encryptedPassphrase;
    }

    public String getEncrypterIV() {
        return encrypterIV;
    }

    public String getSalt() {
        return salt;
    }
}
