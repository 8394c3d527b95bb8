// Stand-in for the Sensors Data analytics SDK (com.sensorsdata.analytics.android.sdk): the entry
// point. Analytics records nothing and sends nothing; each call returns at once. Only the ids it
// is given are kept, in memory, for getDistinctId.
package com.sensorsdata.analytics.android.sdk;

import android.content.Context;
import org.json.JSONObject;

public class SensorsDataAPI {
  private static volatile SensorsDataAPI instance;

  private volatile String anonymousId;
  private volatile String loginId;

  private SensorsDataAPI() {}

  public static void startWithConfigOptions(Context context, SAConfigOptions options) {
    sharedInstance();
  }

  public static SensorsDataAPI sharedInstance() {
    synchronized (SensorsDataAPI.class) {
      if (instance == null) instance = new SensorsDataAPI();
      return instance;
    }
  }

  public void identify(String distinctId) {
    this.anonymousId = distinctId;
  }

  public void login(String loginId) {
    this.loginId = loginId;
  }

  /** The login id once login ran, else the id given to identify (null before either). */
  public String getDistinctId() {
    String id = loginId;
    return id != null ? id : anonymousId;
  }

  public void trackFragmentAppViewScreen() {}

  public void registerSuperProperties(JSONObject superProperties) {}

  public void registerDynamicSuperProperties(SensorsDataDynamicSuperProperties properties) {}

  public void trackAppInstall() {}

  public void profileSet(JSONObject properties) {}

  public void profileSetOnce(JSONObject properties) {}

  public void setTrackEventCallBack(SensorsDataTrackEventCallBack callBack) {}

  public void track(String eventName, JSONObject properties) {}

  public void track(String eventName) {}
}
