/*
 * Returns a Base64 SHA-1 digest of the first signing certificate in the app's package info. It
 * returns null if the package lookup fails, no signature is listed, or the digest algorithm is
 * unavailable.
 */
package app.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.util.Base64;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Reads the app's signing certificate and returns its signature hash
 */

public class SignatureUtils {

    public static String getSignatureHash(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            if (info.signatures.length > 0) {
                Signature signature = info.signatures[0];
                // The JCA name "SHA" selects SHA-1, which gives a 20-byte digest. NO_WRAP encodes
                // it as one 28-character string with no trailing newline.
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                return Base64.encodeToString(md.digest(), Base64.NO_WRAP);
            }
        } catch (PackageManager.NameNotFoundException | NoSuchAlgorithmException e) {
            // Ignore
        }

        return null;
    }
}
