// Stand-in for Google Play services base (com.google.android.gms:play-services-basement): an
// OAuth scope asked for at sign-in.
package com.google.android.gms.common.api;

public final class Scope {
  private final String scopeUri;

  public Scope(String scopeUri) {
    if (scopeUri == null || scopeUri.trim().isEmpty()) throw new IllegalArgumentException("scopeUri must not be null or empty");
    this.scopeUri = scopeUri;
  }
}
