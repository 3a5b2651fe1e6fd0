/*
 * Indexes CA certificates by subject name so that the CA which signed a given certificate can be
 * found. The constructor groups the certificates under each one's subject principal.
 * findIssuerCertificate looks up the group for the certificate's issuer principal and returns the
 * first member whose public key verifies the signature. Equality and hashing depend only on that
 * map.
 */
package certificate.trust;

import java.security.cert.X509Certificate;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Set;

import javax.security.auth.x500.X500Principal;

import y6.i;

public final class CaCertificateIndex implements CertificateIndex {
    /**
     * Keyed by each CA's subject, which is the issuer name on the certificates it signs. Each
     * LinkedHashSet keeps constructor order, so candidates are tried in that order, and duplicate
     * certificates collapse into one entry.
     */
    public final LinkedHashMap<X500Principal, Set<X509Certificate>> certsByIssuer = new LinkedHashMap();

    public CaCertificateIndex(X509Certificate... caCerts) {
        i.e(caCerts, "caCerts");
        for (X509Certificate caCert : caCerts) {
            X500Principal subjectX500Principal = caCert.getSubjectX500Principal();
            i.d(subjectX500Principal, "caCert.subjectX500Principal");
            Set set = certsByIssuer.get(subjectX500Principal);
            if (set == null) {
                set = new LinkedHashSet();
                certsByIssuer.put(subjectX500Principal, set);
            }
            set.add(caCert);
        }
    }

    @Override
    public final X509Certificate findIssuerCertificate(X509Certificate cert) {
        i.e(cert, "cert");
        X500Principal issuerX500Principal = cert.getIssuerX500Principal();
        Set<X509Certificate> set = certsByIssuer.get(issuerX500Principal);
        if (set == null) {
            return null;
        }
        // Several CAs can share one subject name, so a name match alone is not enough and
        // signature verification decides. The first candidate that verifies wins.
        for (Object next : set) {
            X509Certificate it = (X509Certificate) next;
            try {
                cert.verify(it.getPublicKey());
                return (X509Certificate) next;
            } catch (Exception ignored) {
                // not signed by this candidate, try the next one
            }
        }
        // Reached when the name matched but no candidate's key verified the signature.
        return null;
    }

    @Override
    public final boolean equals(Object other) {
        return other == this || ((other instanceof CaCertificateIndex) && i.a(((CaCertificateIndex) other).certsByIssuer, certsByIssuer));
    }

    @Override
    public final int hashCode() {
        return certsByIssuer.hashCode();
    }
}
