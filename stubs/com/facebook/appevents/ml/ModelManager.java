// Stand-in for the Facebook SDK (com.facebook.android:facebook-android-sdk), which needs a Facebook
// account and its servers: the on-device models; none are downloaded here.
package com.facebook.appevents.ml;

public final class ModelManager {
  private ModelManager() {}

  public enum Task {
    MTML_INTEGRITY_DETECT,
    MTML_APP_EVENT_PREDICTION
  }
}
