// Stand-in for the Sensors Data analytics SDK (com.sensorsdata.analytics.android.autotrack):
// the click hooks woven into listeners. Analytics records nothing here; each call returns at once.
package com.sensorsdata.analytics.android.autotrack.aop;

import android.content.DialogInterface;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RadioGroup;

public final class SensorsDataAutoTrackHelper {
  private SensorsDataAutoTrackHelper() {}

  public static void trackViewOnClick(View view) {}

  public static void trackDialog(DialogInterface dialog, int which) {}

  public static void trackListView(AdapterView<?> parent, View view, int position) {}

  public static void trackMenuItem(MenuItem item) {}

  public static void trackMenuItem(Object target, MenuItem item) {}

  public static void trackRadioGroup(RadioGroup group, int checkedId) {}
}
