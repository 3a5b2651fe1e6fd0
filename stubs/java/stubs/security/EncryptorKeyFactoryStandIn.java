// Stand-in for the password-based SecretKeyFactory that Encryptor asks the "BC" provider for under its own encoded algorithm name, which no provider on this JVM serves (the name is not decoded): derives the key with PBKDF2-HMAC-SHA256 from the same PBEKeySpec.
package stubs.security;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.Provider;
import java.security.Security;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.KeySpec;

import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.SecretKeyFactorySpi;
import javax.crypto.spec.PBEKeySpec;

/**
 * Added to the "BC" provider by {@link #installIfAbsent()} only when that provider does not
 * serve the name already (as on a device).
 */
public final class EncryptorKeyFactoryStandIn extends SecretKeyFactorySpi {

    /** The name exactly as com.calvodex.assetexplorer.utils.Encryptor passes it. */
    public static final String ALGORITHM = "PBFKoilATO013Tpv556WtsMPH-OSC-IC";

    public static synchronized void installIfAbsent() {
        Provider bc = Security.getProvider("BC");
        if (bc != null && bc.getService("SecretKeyFactory", ALGORITHM) == null) {
            bc.put("SecretKeyFactory." + ALGORITHM, EncryptorKeyFactoryStandIn.class.getName());
        }
    }

    @Override
    protected SecretKey engineGenerateSecret(KeySpec keySpec) throws InvalidKeySpecException {
        if (!(keySpec instanceof PBEKeySpec)) {
            throw new InvalidKeySpecException("PBEKeySpec required");
        }
        try {
            return SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256").generateSecret(keySpec);
        } catch (NoSuchAlgorithmException e) {
            throw new InvalidKeySpecException(e);
        }
    }

    @Override
    protected KeySpec engineGetKeySpec(SecretKey key, Class<?> keySpec) throws InvalidKeySpecException {
        throw new InvalidKeySpecException("Not supported");
    }

    @Override
    protected SecretKey engineTranslateKey(SecretKey key) throws InvalidKeyException {
        return key;
    }
}
