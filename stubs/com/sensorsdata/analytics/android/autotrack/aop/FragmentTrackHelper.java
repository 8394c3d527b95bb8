// Stand-in for the Sensors Data analytics SDK (com.sensorsdata.analytics.android.autotrack):
// the fragment page-view hooks. Analytics records nothing here; each call returns at once.
package com.sensorsdata.analytics.android.autotrack.aop;

import android.os.Bundle;
import android.view.View;

public final class FragmentTrackHelper {
  private FragmentTrackHelper() {}

  public static void onFragmentViewCreated(Object fragment, View rootView, Bundle savedInstanceState) {}

  public static void trackFragmentResume(Object fragment) {}

  public static void trackFragmentPause(Object fragment) {}

  public static void trackFragmentSetUserVisibleHint(Object fragment, boolean isVisibleToUser) {}

  public static void trackOnHiddenChanged(Object fragment, boolean hidden) {}
}
