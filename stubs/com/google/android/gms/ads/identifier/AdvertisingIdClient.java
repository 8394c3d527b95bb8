// Stand-in for Google Mobile Ads' com.google.android.gms.ads.identifier.AdvertisingIdClient.
package com.google.android.gms.ads.identifier;

import android.content.Context;
import java.io.IOException;

/**
 * Reads the advertising id from Play services. There is no Play services here, so the lookup
 * fails as it does on a device without them; no id is handed out.
 */
public final class AdvertisingIdClient {
  private AdvertisingIdClient() {}

  public static Info getAdvertisingIdInfo(Context context) throws IOException {
    throw new IOException("Google Play services is not available");
  }

  /** An advertising id and whether the user limited ad tracking. */
  public static final class Info {
    private final String id;
    private final boolean limitAdTrackingEnabled;

    public Info(String id, boolean limitAdTrackingEnabled) {
      this.id = id;
      this.limitAdTrackingEnabled = limitAdTrackingEnabled;
    }

    public String getId() { return id; }

    public boolean isLimitAdTrackingEnabled() { return limitAdTrackingEnabled; }
  }
}
