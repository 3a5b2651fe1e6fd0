/*
 * Wraps a non-null encoding name as a value: two instances are equal when their names are equal,
 * and the hash is the name's hash XORed with 1000003.
 */
package encoding;


public final class EncodingName {
    public final String name;

    public EncodingName(String str) {
        // Null is refused here, so equals and hashCode never see it.
        if (str == null) {
            throw new NullPointerException("name is null");
        }
        this.name = str;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof EncodingName)) {
            return false;
        }
        return this.name.equals(((EncodingName) obj).name);
    }

    public final int hashCode() {
        return this.name.hashCode() ^ 1000003;
    }

    public final String toString() {
        return "Encoding{name=\"" + this.name + "\"}";
    }
}
