/*
 * Routes view clicks to many kinds of targets through one listener type. Each ClickDispatcher
 * holds an untyped target and an integer kind, and onClick picks a branch by kind and casts the
 * target to the type that branch expects. Dialog branches close their dialog, reader-group
 * branches invoke a provider, callback or action handler, and home-item branches pass the item's
 * fields to its optional listener. Most branches then report the click through
 * SensorsDataAutoTrackHelper. The caller must pair each kind with a matching target: a mismatch
 * throws ClassCastException when the view is clicked, not when the dispatcher is built.
 */
package app.reader.dialog

import android.view.View
import app.framework.common.ui.reader_group.ReaderFragmentCallback
import app.framework.common.ui.reader_group.ReaderFragmentProvider
import app.framework.common.ui.reader_group.ReaderGroupActionHandler
import com.mbridge.msdk.config.dynamic.baseview.ComponentButton
import com.mbridge.msdk.config.dynamic.baseview.ComponentFrameLayout
import com.mbridge.msdk.config.dynamic.baseview.ComponentGridView
import com.mbridge.msdk.config.dynamic.baseview.ComponentHorizontalScrollView
import com.mbridge.msdk.config.dynamic.baseview.ComponentImageView
import com.mbridge.msdk.config.dynamic.baseview.ComponentInduceClickView
import com.mbridge.msdk.config.dynamic.baseview.ComponentLinearLayout
import com.mbridge.msdk.config.dynamic.baseview.ComponentListView
import com.mbridge.msdk.config.dynamic.baseview.ComponentRelativeLayout
import com.mbridge.msdk.config.dynamic.baseview.ComponentScrollView
import com.mbridge.msdk.config.dynamic.baseview.ComponentTextView
import com.mbridge.msdk.config.dynamic.baseview.webview.ComponentWebView
import com.alvozo.app.ui.home.epoxy_models.BookGridItem
import com.alvozo.app.ui.home.epoxy_models.BookListItem
import com.alvozo.app.ui.home.epoxy_models.BookTopTagItem
import com.alvozo.app.ui.home.epoxy_models.ErrorItem
import com.alvozo.app.ui.home.epoxy_models.HomeBookRankingItem
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import group.deny.highlight.HighlightController

/**
 * The target is cast only inside onClick, so a wrong pairing is found on the first click. Any kind
 * outside 0 to 28, negatives included, falls to the HomeBookRankingItem branch.
 */
class ClickDispatcher(val target: Any, val kind: Int) : View.OnClickListener {
    override fun onClick(view: android.view.View) {
        when (kind) {
            0 -> {
                (target as ReaderLongPressGuideDialog).dismiss()
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            1 -> {
                (target as DescViewAllDialog).dismiss()
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            2 -> {
                val controller = target as HighlightController
                // Dismisses only a controller that is showing. The click is recorded either way.
                if (controller.isShowing) {
                    controller.dismiss()
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            // Kinds 3 to 13 and 24 pass the target and the view to the component class's static a.
            // These branches make no trackViewOnClick call here.
            3 -> ComponentButton.a(target as ComponentButton, view)
            4 -> ComponentFrameLayout.a(target as ComponentFrameLayout, view)
            5 -> ComponentGridView.a(target as ComponentGridView, view)
            6 -> ComponentHorizontalScrollView.a(target as ComponentHorizontalScrollView, view)
            7 -> ComponentImageView.a(target as ComponentImageView, view)
            8 -> ComponentInduceClickView.a(target as ComponentInduceClickView, view)
            9 -> ComponentLinearLayout.a(target as ComponentLinearLayout, view)
            10 -> ComponentListView.a(target as ComponentListView, view)
            11 -> ComponentRelativeLayout.a(target as ComponentRelativeLayout, view)
            12 -> ComponentScrollView.a(target as ComponentScrollView, view)
            13 -> ComponentTextView.a(target as ComponentTextView, view)
            14 -> {
                (target as ReaderFragmentProvider).invoke()
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            15 -> {
                (target as ReaderFragmentProvider).invoke()
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            16 -> {
                (target as ReaderFragmentProvider).invoke()
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            17 -> {
                (target as ReaderFragmentProvider).invoke()
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            18 -> {
                (target as ReaderFragmentCallback).invoke()
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            19 -> {
                (target as ReaderGroupActionHandler).invoke(0)
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            20 -> {
                (target as ReaderGroupActionHandler).invoke(0)
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            21 -> {
                (target as ReaderGroupActionHandler).invoke(0)
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            22 -> {
                (target as ReaderGroupActionHandler).invoke(0)
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            23 -> {
                (target as ReaderGroupActionHandler).invoke(0)
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            24 -> ComponentWebView.a(target as ComponentWebView, view)
            25 -> {
                val holder = target as BookGridItem
                // The listener is nullable: when none is set, nothing is invoked but the click is
                // still recorded. Kinds 25 and 26 pass book, recommend, the recommend's id and
                // sensorData, in that order.
                holder.listener?.invoke(holder.book, holder.recommend, holder.recommend.id, holder.sensorData)
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            26 -> {
                val holder = target as BookListItem
                holder.listener?.invoke(holder.book, holder.recommend, holder.recommend.id, holder.sensorData)
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            27 -> {
                val holder = target as BookTopTagItem
                // Kind 27 passes only book and recommend.
                holder.listener?.invoke(holder.book, holder.recommend)
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            28 -> {
                val holder = target as ErrorItem
                // Kind 28 passes the clicked view itself instead of item fields.
                holder.listener?.invoke(view)
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            else -> {
                // Reached for every kind not matched above. It passes book, rank and recommend.
                val holder = target as HomeBookRankingItem
                holder.listener?.invoke(holder.book, holder.rank, holder.recommend)
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
        }
    }
}
