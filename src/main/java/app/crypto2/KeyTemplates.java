/*
 * Builds class-wide AES-SIV tables once at class load. The first static block creates two entries
 * keyed by class, for parameters and for keys, and two keyed by the AES-SIV type URL, each
 * wrapping a KeyFactory2 with its own selector value. The second block builds the two prefix maps
 * used by the conversion methods. Both maps are wrapped as unmodifiable, so any later put throws.
 */
package app.crypto2;

import crypto.aessiv.AesSivKey;
import crypto.aessiv.AesSivParameters;
import crypto.aessiv.OutputPrefixType;

import crypto.keys.KeyTypeInfo;

import crypto.proto.OutputPrefix;

import crypto.registry.KeyFactoryByClass;
import crypto.registry.KeyFactoryByTypeUrl;
import crypto.registry.KeyManagerByClass;
import crypto.registry.KeyManagerByTypeUrl;
import crypto.registry.PrimitiveRegistry;

import crypto.xchacha.KeyFactory2;

import java.security.GeneralSecurityException;
import java.util.Collections;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;

/**
 * Serialization objects for AES-SIV keys and the mapping between
 * AES-SIV variants and output prefix types.
 */
public abstract class KeyTemplates {

    public static final KeyFactoryByClass classKeyFactory;
    public static final KeyFactoryByTypeUrl typeUrlKeyFactory;
    public static final KeyManagerByClass classKeyManager;
    public static final KeyManagerByTypeUrl typeUrlKeyManager;

    static {
        // The type URL is resolved first because the two type-URL-keyed entries below share it.
        KeyTypeInfo typeUrl = PrimitiveRegistry.forTypeUrl("type.googleapis.com/google.crypto.tink.AesSivKey");
        classKeyFactory = new KeyFactoryByClass(AesSivParameters.class, new KeyFactory2(19));
        typeUrlKeyFactory = new KeyFactoryByTypeUrl(typeUrl, new KeyFactory2(20));
        classKeyManager = new KeyManagerByClass(AesSivKey.class, new KeyFactory2(21));
        typeUrlKeyManager = new KeyManagerByTypeUrl(typeUrl, new KeyFactory2(22));
    }

    public static final Map prefixByVariant;
    public static final Map variantByPrefix;

    /**
     * Only NO_PREFIX, TINK and CRUNCHY serialize; any other variant, including null, throws.
     */
    public static OutputPrefix toOutputPrefixType(OutputPrefixType variant) throws GeneralSecurityException {
        Map map1 = prefixByVariant;
        if(map1.containsKey(variant)) {
            return (OutputPrefix) map1.get(variant);
        } else {
            throw new GeneralSecurityException("Unable to serialize variant: " + variant);
        }
    }

    /**
     * Parsing is not the inverse of serializing: LEGACY reads as CRUNCHY, which writes back as
     * CRUNCHY, so a LEGACY key does not round-trip.
     */
    public static OutputPrefixType fromOutputPrefixType(OutputPrefix prefix) throws GeneralSecurityException {
        Map map1 = variantByPrefix;
        if(map1.containsKey(prefix)) {
            return (OutputPrefixType) map1.get(prefix);
        } else {
            throw new GeneralSecurityException("Unable to parse OutputPrefixType: " + prefix.getNumber());
        }
    }

    static {
        HashMap hashMap1 = new HashMap();
        hashMap1.put(OutputPrefixType.NO_PREFIX, OutputPrefix.RAW);
        hashMap1.put(OutputPrefixType.TINK, OutputPrefix.TINK);
        hashMap1.put(OutputPrefixType.CRUNCHY, OutputPrefix.CRUNCHY);

        prefixByVariant = Collections.unmodifiableMap(hashMap1);

        // EnumMap keyed by the prefix enum; its four entries map onto three variants.
        EnumMap enumMap1 = new EnumMap(OutputPrefix.class);
        enumMap1.put(OutputPrefix.RAW, OutputPrefixType.NO_PREFIX);
        enumMap1.put(OutputPrefix.TINK, OutputPrefixType.TINK);
        enumMap1.put(OutputPrefix.CRUNCHY, OutputPrefixType.CRUNCHY);
        enumMap1.put(OutputPrefix.LEGACY, OutputPrefixType.CRUNCHY);

        variantByPrefix = Collections.unmodifiableMap(enumMap1);
    }

}
