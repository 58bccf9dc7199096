package ba;

import android.content.Context;
import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Cipher of the app database's names, addresses and credentials: AES with a key derived from the package name,
 * Base64 text in the columns. Equal values encrypt alike, so a stored value can be looked up by its encryption.
 */
public final class AdHelper {

    private final SecretKeySpec key;
    private final IvParameterSpec iv = new IvParameterSpec(new byte[16]);

    public AdHelper(Context context) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256")
                    .digest(context.getPackageName().getBytes(StandardCharsets.UTF_8));
            key = new SecretKeySpec(digest, 0, 16, "AES");
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    public String encrypt(String value) {
        return Base64.encodeToString(run(Cipher.ENCRYPT_MODE, value.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
    }

    /** Throws IllegalArgumentException for a value this cipher did not write. */
    public String decrypt(String value) {
        return new String(run(Cipher.DECRYPT_MODE, Base64.decode(value, Base64.NO_WRAP)), StandardCharsets.UTF_8);
    }

    private byte[] run(int mode, byte[] input) {
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(mode, key, iv);
            return cipher.doFinal(input);
        } catch (GeneralSecurityException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
