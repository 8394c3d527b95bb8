// Stand-in for the Facebook SDK (com.facebook.android:facebook-android-sdk), which needs a Facebook
// account and its servers: what a login asks for: the permissions (with "openid"), a random nonce
// and a PKCE code verifier of 43 to 128 unreserved characters.
package com.facebook.login;

import java.security.SecureRandom;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

public final class LoginConfiguration {
  private static final String UNRESERVED =
      "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ-._~";

  private final Set<String> permissions;
  private final String nonce;
  private final String codeVerifier;

  public LoginConfiguration(Collection<String> permissions) {
    Set<String> set = permissions == null ? new HashSet<>() : new HashSet<>(permissions);
    set.add("openid");
    this.permissions = Collections.unmodifiableSet(set);
    this.nonce = UUID.randomUUID().toString();
    SecureRandom random = new SecureRandom();
    int length = 43 + random.nextInt(128 - 43 + 1);
    StringBuilder verifier = new StringBuilder(length);
    for (int i = 0; i < length; i++) verifier.append(UNRESERVED.charAt(random.nextInt(UNRESERVED.length())));
    this.codeVerifier = verifier.toString();
  }

  public Set<String> getPermissions() {
    return permissions;
  }

  public String getNonce() {
    return nonce;
  }

  public String getCodeVerifier() {
    return codeVerifier;
  }
}
