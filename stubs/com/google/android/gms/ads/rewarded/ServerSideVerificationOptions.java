// Stand-in for Google Mobile Ads' com.google.android.gms.ads.rewarded.ServerSideVerificationOptions.
package com.google.android.gms.ads.rewarded;

/** The user id and custom data a rewarded ad passes to server-side verification. */
public class ServerSideVerificationOptions {
  private final String userId;
  private final String customData;

  ServerSideVerificationOptions(Builder builder) {
    this.userId = builder.userId;
    this.customData = builder.customData;
  }

  public String getUserId() { return userId; }

  public String getCustomData() { return customData; }

  /** Builds the options. */
  public static final class Builder {
    private String userId = "";
    private String customData = "";

    public Builder setUserId(String userId) {
      this.userId = userId;
      return this;
    }

    public Builder setCustomData(String customData) {
      this.customData = customData;
      return this;
    }

    public ServerSideVerificationOptions build() { return new ServerSideVerificationOptions(this); }
  }
}
