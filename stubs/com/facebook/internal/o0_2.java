// Stand-in for the Facebook SDK (com.facebook.android:facebook-android-sdk), which needs a Facebook
// account and its servers: told of the current user's Graph "me" data (s) or its failure (w).
package com.facebook.internal;

import com.facebook.FacebookException;
import org.json.JSONObject;

public interface o0_2 {
  void s(JSONObject userInfo);

  void w(FacebookException error);
}
