/*
 * Shows ReadingPreferenceFragment over the whole content view.
 */
package com.alvozo.app.ui.reading_preference

import android.os.Bundle
import com.alvozo.app.BaseActivity
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppViewScreen
import app.preference.ReadingPreferenceFragment

@SensorsDataIgnoreTrackAppViewScreen
class ReadingPreferenceActivity : BaseActivity() {

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    val fm = supportFragmentManager
    val transaction = fm.beginTransaction()
    // The fragment is added only on first creation; after recreation the fragment manager restores
    // the existing one, and the empty transaction is still committed.
    if (savedInstanceState == null) transaction.replace(android.R.id.content, ReadingPreferenceFragment(), null)
    transaction.commit()
  }
}
