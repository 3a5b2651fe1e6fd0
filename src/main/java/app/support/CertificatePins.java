/*
 * Builds a certificate pin of the form "sha256/" plus Base64 text. The certificate's encoded
 * public key is hashed with SHA-256 through d7.j, and the digest is encoded by hand through the
 * lookup table d7.a_2.a, with '=' padding.
 */
package app.support;

import java.security.cert.X509Certificate;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;

public abstract class CertificatePins {
    public static String getPinSha256(X509Certificate certificate) {
        Intrinsics.checkNotNullParameter(certificate, "certificate");
        d7.j empty = d7.j.R;
        byte[] encoded = certificate.getPublicKey().getEncoded();
        Intrinsics.checkNotNullExpressionValue(encoded, "publicKey.encoded");
        int length = encoded.length;
        long size = encoded.length;
        int pos = 0;
        RangeChecks.checkOffsetAndCount(size, 0, length);
        // The key bytes pass through k6.h_2.h into a new d7.j, and b("SHA-256") on it yields the
        // hash; its O field gives the raw digest bytes.
        d7.j hash = new d7.j(k6.h_2.h(encoded, 0, length)).b("SHA-256");
        byte[] map = d7.a_2.a;
        byte[] digest = hash.O;
        Intrinsics.checkNotNullParameter(digest, "<this>");
        Intrinsics.checkNotNullParameter(map, "map");
        // Base64-encode the SHA-256 digest of the public key.
        byte[] out = new byte[(digest.length + 2) / 3 * 4];
        // Output takes 4 characters per started 3-byte group: a 32-byte digest gives (32 + 2) / 3
        // * 4 = 44 bytes, and end = 30 marks where whole groups stop, leaving 2 bytes for the
        // tail.
        int end = digest.length - digest.length % 3;
        int outPos = 0;
        while (pos < end) {
            byte b0 = digest[pos];
            byte b1 = digest[pos + 1];
            byte b2 = digest[pos + 2];
            pos += 3;
            // Three bytes (24 bits) become four 6-bit table indexes; masking with 0xff stops
            // negative bytes from sign-extending before the right shifts.
            out[outPos] = map[(b0 & 0xff) >> 2];
            out[outPos + 1] = map[(b0 & 3) << 4 | (b1 & 0xff) >> 4];
            out[outPos + 2] = map[(b1 & 0xf) << 2 | (b2 & 0xff) >> 6];
            out[outPos + 3] = map[b2 & 0x3f];
            outPos += 4;
        }
        int rest = digest.length - end;
        // Two leftover bytes, the SHA-256 case, fill three indexes with the last padded by zero
        // bits, then one '='; one leftover byte gives two indexes and "=="; none adds nothing.
        if (rest == 1) {
            byte b0 = digest[pos];
            out[outPos] = map[(b0 & 0xff) >> 2];
            out[outPos + 1] = map[(b0 & 3) << 4];
            out[outPos + 2] = '=';
            out[outPos + 3] = '=';
        } else if (rest == 2) {
            byte b0 = digest[pos];
            byte b1 = digest[pos + 1];
            out[outPos] = map[(b0 & 0xff) >> 2];
            out[outPos + 1] = map[(b0 & 3) << 4 | (b1 & 0xff) >> 4];
            out[outPos + 2] = map[(b1 & 0xf) << 2];
            out[outPos + 3] = '=';
        }
        return Intrinsics.stringPlus("sha256/", new String(out, Charsets.UTF_8));
    }
}
