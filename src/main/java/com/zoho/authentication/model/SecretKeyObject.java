package com.zoho.authentication.model;

import javax.crypto.SecretKey;

/**
 * A secret key with the Base64 salt it was derived with (null for keystore keys).
 */
public class SecretKeyObject {
    private final SecretKey secretKey;
    private final String salt;

    public SecretKeyObject(SecretKey secretKey, String salt) {
        this.secretKey = secretKey;
        this.salt = salt;
    }

    public SecretKey getSecretKey() {
        return secretKey;
    }

    public String getSalt() {
        return salt;
    }
}
