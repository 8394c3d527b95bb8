// Stand-in for Google Mobile Ads' com.google.android.gms.ads.AdRequest.
package com.google.android.gms.ads;

import android.os.Bundle;
import java.util.HashMap;
import java.util.Map;

/** What an ad load asks for: a request agent, an optional ad string and network extras. */
public class AdRequest {
  private final String requestAgent;
  private final String adString;
  private final Map<Class<?>, Bundle> networkExtras;

  protected AdRequest(Builder builder) {
    this.requestAgent = builder.requestAgent;
    this.adString = builder.adString;
    this.networkExtras = new HashMap<>(builder.networkExtras);
  }

  public String getRequestAgent() { return requestAgent; }

  public String getAdString() { return adString; }

  public Bundle getNetworkExtrasBundle(Class<?> adapterClass) { return networkExtras.get(adapterClass); }

  /** Builds an AdRequest. */
  public static class Builder {
    private String requestAgent;
    private String adString;
    private final Map<Class<?>, Bundle> networkExtras = new HashMap<>();

    public Builder setRequestAgent(String requestAgent) {
      this.requestAgent = requestAgent;
      return this;
    }

    public Builder setAdString(String adString) {
      this.adString = adString;
      return this;
    }

    public Builder addNetworkExtrasBundle(Class<?> adapterClass, Bundle extras) {
      networkExtras.put(adapterClass, extras);
      return this;
    }

    public AdRequest build() { return new AdRequest(this); }
  }
}
