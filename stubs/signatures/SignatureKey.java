// Stand-in for Glide's ObjectKey: a signature that tells one version of an image from another.
package signatures;

public final class SignatureKey {
    public final Object value;

    public SignatureKey(Object value) {
        // With no equals or hashCode, equal values give unequal keys here, unlike Glide's
        // ObjectKey.
        this.value = value;
    }
}
