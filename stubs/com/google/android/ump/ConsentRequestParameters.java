// Stand-in for the User Messaging Platform (com.google.android.ump), which needs Play services:
// the parameters of a consent-status update.
package com.google.android.ump;

public class ConsentRequestParameters {
  private ConsentRequestParameters() {}

  public static final class Builder {
    public ConsentRequestParameters build() {
      return new ConsentRequestParameters();
    }
  }
}
