/*
 * verify returns false for any empty input and the signature check's result otherwise. A bad key,
 * a bad signature format or malformed base64 becomes an IOException.
 */
package security;

import android.text.TextUtils;
import android.util.Base64;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;

/** Checks a purchase: an SHA1withRSA signature over its JSON, with the base64 X.509 public key. */
public final class SignatureVerifier {
    public static boolean verify(String base64Key, String data, String signature) throws IOException {
        // TextUtils.isEmpty also treats null as empty.
        if (TextUtils.isEmpty(data) || TextUtils.isEmpty(base64Key) || TextUtils.isEmpty(signature)) {
            return false;
        }
        try {
            Signature verifier = Signature.getInstance("SHA1withRSA");
            // Flag 0 is Base64.DEFAULT; malformed base64 throws IllegalArgumentException, which
            // the catch below turns into IOException.
            verifier.initVerify(KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(Base64.decode(base64Key, 0))));
            // The checked bytes are data's UTF-8 encoding, so data must be exactly the JSON string
            // that was signed.
            verifier.update(data.getBytes("UTF-8"));
            return verifier.verify(Base64.decode(signature, 0));
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            throw new IOException("Invalid key or signature", e);
        }
    }
}
