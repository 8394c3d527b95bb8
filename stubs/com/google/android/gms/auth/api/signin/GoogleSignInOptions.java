// Stand-in for Google Play services auth (com.google.android.gms:play-services-auth): Google
// sign-in: what a sign-in asks for.
package com.google.android.gms.auth.api.signin;

import com.google.android.gms.common.api.Scope;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Holds the scopes, server client id and email flag a sign-in asks for; unlike the library's
 * default, which also asks for the basic profile, DEFAULT_SIGN_IN here asks only for the openid
 * scope.
 */
public class GoogleSignInOptions {
  public static final GoogleSignInOptions DEFAULT_SIGN_IN =
      new GoogleSignInOptions(Collections.singletonList(new Scope("openid")), null, false);

  final List<Scope> scopes;
  final String serverClientId;
  final boolean requestEmail;

  private GoogleSignInOptions(List<Scope> scopes, String serverClientId, boolean requestEmail) {
    this.scopes = scopes;
    this.serverClientId = serverClientId;
    this.requestEmail = requestEmail;
  }

  public static final class Builder {
    private final List<Scope> scopes;
    private String serverClientId;
    private boolean requestEmail;

    public Builder(GoogleSignInOptions options) {
      this.scopes = new ArrayList<>(options.scopes);
      this.serverClientId = options.serverClientId;
      this.requestEmail = options.requestEmail;
    }

    public Builder requestScopes(Scope scope, Scope... scopes) {
      this.scopes.add(scope);
      this.scopes.addAll(Arrays.asList(scopes));
      return this;
    }

    public Builder requestServerAuthCode(String serverClientId) {
      this.serverClientId = serverClientId;
      return this;
    }

    public Builder requestEmail() {
      this.requestEmail = true;
      return this;
    }

    public GoogleSignInOptions build() {
      return new GoogleSignInOptions(new ArrayList<>(scopes), serverClientId, requestEmail);
    }
  }
}
