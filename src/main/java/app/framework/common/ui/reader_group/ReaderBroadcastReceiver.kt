/*
 * Runs one of two behaviours, fixed by the actionId given at construction. Id 0 updates the reader
 * page view's battery and status from system broadcasts. Any other id reads a reminder intent: it
 * stops the fragment's report timer when no later time is given, and for a new reminder with task
 * ids it shows a TopNotifier prompt at the top of the fragment's root view, first removing an
 * existing notifier_container view.
 */
package app.framework.common.ui.reader_group

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.BatteryManager
import android.view.View
import android.view.ViewGroup
import com.hotbuku.hotbuku.R
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper
import app.genre.filter.ClickListenerDispatcher
import notifier.TopNotifier
import app.sensor.ContinuationUtils

class ReaderBroadcastReceiver(
    val fragment: ReaderGroupFragment,
    val actionId: Int
) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        PushAutoTrackHelper.onBroadcastReceiver(this, context, intent)
        when(actionId) {
            0 -> {
                if (Intent.ACTION_BATTERY_CHANGED == intent.action) {
                    // The raw level goes to the page view without scaling by EXTRA_SCALE, and a
                    // missing extra reads as 0.
                    val level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0)
                    fragment.binding.readerPageView.setBattery(level)
                } else if (Intent.ACTION_TIME_TICK == intent.action) {
                    fragment.binding.readerPageView.refreshStatus(false, false, false)
                }
            }
            else -> {
                val dismissTimestamp = intent.getLongExtra("next_time", 0L)
                // A missing next_time extra also reads as 0, so a missing value stops the report
                // timer just as an explicit 0 does.
                if (dismissTimestamp == 0L) {
                    fragment.stopReportTimer()
                }
                val isNewTask = intent.getBooleanExtra("new_remind", false)
                val message = intent.getStringExtra("message") ?: ""
                val taskIds = intent.getIntArrayExtra("ids") ?: intArrayOf()

                // Both checks are needed: an empty ids array or a false or missing new_remind
                // shows nothing, though the timer step above has already run.
                if (taskIds.isNotEmpty() && isNewTask) {
                    // 在根布局顶部显示任务完成提示
                    val notifier = TopNotifier()
                    notifier.viewProvider = lazy(ContextValueFactory(fragment.requireContext(), 5))
                    // If the fragment has no view or its root is not a ViewGroup, the safe cast
                    // gives null and !! throws NullPointerException.
                    notifier.mTargetView = (fragment.view?.rootView as? ViewGroup)!!
                    notifier.notifierView().setIcon(R.drawable.ic_mission_checked_sp)
                    notifier.notifierView().setMessage(message)
                    notifier.notifierView().setAutoHide(4000L)
                    notifier.notifierView().setMargin(ContinuationUtils.dpToPx(8).toInt())
                    val listener = ReaderMenuClickListener(fragment, 15)
                    // The button reaches a ReaderMenuClickListener with actionId 15, which falls
                    // into that listener's else branch and opens the rewards screen.
                    notifier.notifierView().setOnButtonClickListener(ClickListenerDispatcher(15, listener, notifier))

                    // 移除已存在的提示
                    val existing = notifier.mTargetView.findViewById<View>(R.id.notifier_container)
                    if (existing != null) {
                        notifier.mTargetView.removeView(existing)
                    }
                    notifier.notifierView().setElevation(6f)
                    // Elevation is set before the view is inserted at child index 0 of the root.
                    notifier.mTargetView.addView(notifier.notifierView(), 0)
                }
            }
        }
    }
}
