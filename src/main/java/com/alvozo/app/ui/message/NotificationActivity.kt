/*
 * Hosts NotificationFragment for a notification type. A deep link whose path holds
 * /notification/<name> becomes a fresh launch with an integer type extra. Otherwise the fragment
 * is added once with the value of type. On back press, the fragment's type is reported to the
 * caller.
 */
package com.alvozo.app.ui.message

import android.content.Intent
import android.os.Bundle
import androidx.core.os.bundleOf
import com.hotbuku.hotbuku.R
import com.alvozo.app.BaseActivity
import com.alvozo.app.ui.bookdetail.BookDetailSupplier
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppViewScreen

@SensorsDataIgnoreTrackAppViewScreen
class NotificationActivity: BaseActivity() {

  val type =
    lazy(BookDetailSupplier(this, 8))
  override fun onBackPressed() {
    // Without the tagged fragment, back press does nothing, because super is not called.
    val fragment = supportFragmentManager.findFragmentByTag("NotificationFragment")
    if (fragment is NotificationFragment) {
      if (fragment.initialized) {
        // Result code 2020 with the type extra is set only once the fragment is initialized and
        // only when its type is not 2; the activity finishes either way.
        if (fragment.type != 2) {
          val requireActivity = fragment.requireActivity()
          val intent = Intent()
          intent.putExtra("type", fragment.type)
          requireActivity.setResult(2020, intent)
        }
      }
      fragment.requireActivity().finish()
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    this.setContentView(R.layout.activity_mine_common)
    val data = this.intent.data
    if (data != null) {
      val matcher = Regex("/notification/([^/]+)").toPattern().matcher(
        data.path ?: ""
      )
      if (matcher.find()) {
        val str = matcher.group(1)
        var i = 1
        // For example, /notification/follow maps to 4, and any unknown name maps to 2.
        i = if (str != null) {
          when (str) {
            "system" -> 1
            "follow" -> 4
            "comment" -> 3
            "writer" -> 5
            else -> 2
          }
        } else 2
        // Launches a new instance with the mapped type. This instance finishes without adding its
        // own fragment.
        val intent = Intent(this, NotificationActivity::class.java)
        intent.putExtra("type", i)
        this.startActivity(intent)
        this.finish()
        return
      }
    }
    // On recreation the FragmentManager restores the fragment, so adding it again would stack a
    // second copy.
    if (savedInstanceState != null) return
    val transaction = supportFragmentManager.beginTransaction()
    val value = (this.type.value as Number).toInt()
    val notificationFragment = NotificationFragment()
    val pairArr = arrayOf(Pair("type", value))
    notificationFragment.setArguments(bundleOf(*pairArr))
    // The tag must match the one onBackPressed looks up.
    transaction.add(android.R.id.content, notificationFragment, "NotificationFragment")
    transaction.commit()
  }

  companion object {

    const val RESULT_NONE = 0
  }
}
