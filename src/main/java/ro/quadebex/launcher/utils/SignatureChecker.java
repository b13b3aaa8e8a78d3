/*
 * Checks whether an installed package's signing certificate matches an expected value.
 * verifyPackageSignature loads the package info with its signatures and hashes the first
 * certificate through digestSignature. It logs the hex result and compares it, ignoring case, with
 * a fixed decoded string. When signatureCheck is set, the native routine must also accept the
 * digest. A missing package or digest algorithm yields false.
 */
package ro.quadebex.launcher.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.util.Log;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Objects;

import strings.StringDecoder;

public abstract class SignatureChecker {
    static {
        // Runs once when the class loads; the decoded result is discarded.
        StringDecoder.decode(-47047083874710L);
    }

    /**
     * Implemented in native code and given the hex digest produced by digestSignature.
     */
    public static native boolean nativeCheckSignature(String signature);

    // Hex digest of the first signing certificate, or null when the package has none.
    public static String digestSignature(PackageInfo pi) throws NoSuchAlgorithmException {
        Signature[] sigs = pi.signatures;
        MessageDigest md = MessageDigest.getInstance(StringDecoder.decode(-46991249299862L));

        String currentSignature = null;

        if (sigs.length > 0) {
            Signature s = sigs[0];
            byte[] digest = md.digest(s.toByteArray());
            // Sized for two characters per digest byte.
            StringBuilder hexString = new StringBuilder(2 * digest.length);

            for (byte b : digest) {
                hexString.append(String.format(StringDecoder.decode(-47025609038230L), b));
            }

            currentSignature = hexString.toString();
        }

        return currentSignature;
    }

    public static boolean verifyPackageSignature(Context ctx, String packageName, boolean signatureCheck) {
        try {
            PackageInfo pi = ctx.getPackageManager().getPackageInfo(packageName, PackageManager.GET_SIGNATURES);

            if(pi != null) {
                String currentSignature = digestSignature(pi);

                Log.d(StringDecoder.decode(-46329824336278L), StringDecoder.decode(-46402838780310L) + currentSignature);

                // Starts true so that, with signatureCheck off, only the digest comparison decides
                // the result.
                boolean nativeCheck = true;

                if(signatureCheck) {
                    nativeCheck = nativeCheckSignature(currentSignature);

                    Log.d(StringDecoder.decode(-46471558257046L), StringDecoder.decode(-46544572701078L) + nativeCheck);
                }

                // Ignoring case lets either upper- or lower-case hex match.
                return currentSignature.equalsIgnoreCase(StringDecoder.decode(-46639061981590L))
                        && nativeCheck;
            } else {
                return false;
            }
        } catch (PackageManager.NameNotFoundException | NoSuchAlgorithmException e) {
            // Both failures are logged and reported as a failed check, not rethrown.
            Log.e(StringDecoder.decode(-46918234855830L), Objects.requireNonNull(e.getMessage()));

            return false;
        }
    }
}
