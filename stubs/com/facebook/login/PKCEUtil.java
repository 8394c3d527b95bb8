// Stand-in for the Facebook SDK (com.facebook.android:facebook-android-sdk), which needs a Facebook
// account and its servers: the PKCE code challenge of a code verifier.
package com.facebook.login;

import android.util.Base64;
import com.facebook.FacebookException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class PKCEUtil {
  private PKCEUtil() {}

  /** A verifier is 43 to 128 characters, each a letter, a digit or one of "-", ".", "_", "~". */
  public static boolean isValidCodeVerifier(String codeVerifier) {
    if (codeVerifier == null || codeVerifier.length() < 43 || codeVerifier.length() > 128) return false;
    return codeVerifier.matches("^[-._~A-Za-z0-9]+$");
  }

  /** S256 gives the unpadded URL-safe Base64 of the verifier's SHA-256; PLAIN gives the verifier. */
  public static String generateCodeChallenge(String codeVerifier, CodeChallengeMethod codeChallengeMethod) {
    if (codeChallengeMethod == CodeChallengeMethod.PLAIN) return codeVerifier;
    try {
      byte[] digest = MessageDigest.getInstance("SHA-256").digest(codeVerifier.getBytes(StandardCharsets.US_ASCII));
      return Base64.encodeToString(digest, Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
    } catch (NoSuchAlgorithmException e) {
      throw new FacebookException(e.getMessage());
    }
  }
}
