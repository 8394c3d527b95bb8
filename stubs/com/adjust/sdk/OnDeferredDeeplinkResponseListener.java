// Stand-in for the Adjust attribution SDK (com.adjust.sdk:adjust-android): attribution records
// nothing anywhere: told of a deferred deep link (never, here); true lets the SDK open it.
package com.adjust.sdk;

import android.net.Uri;

public interface OnDeferredDeeplinkResponseListener {
  boolean launchReceivedDeeplink(Uri deeplink);
}
