// Stand-in for Google Play services auth (com.google.android.gms:play-services-auth): Google
// sign-in: the signed-in account. Here it is the device's local account, whose ID token is an
// unsigned JWT naming it, for the app's own login with its server.
package com.google.android.gms.auth.api.signin;

import android.util.Base64;
import java.nio.charset.StandardCharsets;
import java.util.UUID;
import org.json.JSONException;
import org.json.JSONObject;

public class GoogleSignInAccount {
  /** The one local account that sign-in answers with. */
  static final String LOCAL_ID = "local-google-account";
  static final String LOCAL_EMAIL = "local.user@localhost";

  private final String id;
  private final String email;
  private final String idToken;
  private final String serverAuthCode;

  GoogleSignInAccount(String id, String email, String idToken, String serverAuthCode) {
    this.id = id;
    this.email = email;
    this.idToken = idToken;
    this.serverAuthCode = serverAuthCode;
  }

  /** Signs the local account in for these options. */
  static GoogleSignInAccount signInLocal(GoogleSignInOptions options) {
    String email = options.requestEmail ? LOCAL_EMAIL : null;
    String audience = options.serverClientId;
    String idToken = audience == null ? null : unsignedJwt(audience, email);
    String authCode = audience == null ? null : "local-auth-code-" + UUID.randomUUID();
    return new GoogleSignInAccount(LOCAL_ID, email, idToken, authCode);
  }

  private static String unsignedJwt(String audience, String email) {
    try {
      long now = System.currentTimeMillis() / 1000;
      JSONObject header = new JSONObject().put("alg", "none").put("typ", "JWT");
      JSONObject claims = new JSONObject()
          .put("iss", "local")
          .put("aud", audience)
          .put("sub", LOCAL_ID)
          .put("iat", now)
          .put("exp", now + 3600);
      if (email != null) claims.put("email", email).put("email_verified", true);
      return b64(header.toString()) + "." + b64(claims.toString()) + ".";
    } catch (JSONException e) {
      throw new IllegalStateException(e);
    }
  }

  private static String b64(String s) {
    return Base64.encodeToString(
        s.getBytes(StandardCharsets.UTF_8), Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
  }

  public String getId() {
    return id;
  }

  public String getEmail() {
    return email;
  }

  public String getIdToken() {
    return idToken;
  }

  public String getServerAuthCode() {
    return serverAuthCode;
  }
}
