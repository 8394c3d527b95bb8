/*
 * Applies discover screen state to the home page binding, with handlerId choosing how the incoming
 * value is read: an unread message badge, an app bar expand or collapse signal, or the channel
 * list. The channel branch rebuilds the pager, the tab navigator and a new DiscoverTabAdapter only
 * when the list differs from the feature adapter's current data, then restores the view model's
 * selected position.
 */
package com.alvozo.app.ui.discover

import android.view.View
import functions.Callback2
import com.hotbuku.hotbuku.R
import app.ui.binding.HomePageBinding
import support.bindIndicator
import app.model.DiscoverChannel
import app.model.UserBadge
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import app.sensor.ContinuationUtils

// Observer for the discover screen; handlerId selects which state it reacts to.
class DiscoverStateObserver(
    private val fragment: DiscoverFragment,
    private val handlerId: Int,
) : Callback2 {
    override fun invoke(t: Any?): Any {
        when (handlerId) {
            0 -> {
                // A badge with no message leaves the red dot as it was.
                val message = (t as UserBadge).message
                if (message != null) {
                    with(fragment.binding as HomePageBinding) {
                        val num = message.unreadNum
                        val isShow = message.show
                        if (isShow) {
                            // Counts of 99 or more are capped in the label, so 120 shows 99+ while
                            // 5 shows 5.
                            if (num >= 99) {
                                this.messageRedDot.text = "99+"
                            } else
                                this.messageRedDot.text = "$num"
                            this.messageRedDot.visibility = View.VISIBLE
                        } else {
                            // INVISIBLE keeps the dot's space in the layout, unlike GONE.
                            this.messageRedDot.visibility = View.INVISIBLE
                        }
                    }
                }
            }
            1 -> {
                // Only a value of exactly 1 expands the bar; null or any other number does
                // nothing.
                if (t as Int? == 1) {
                    (fragment.binding as HomePageBinding).appBar.setExpanded(true)
                }
            }
            // The incoming value is ignored; this id always collapses the bar with animation.
            2 -> {
                (fragment.binding as HomePageBinding).appBar.setExpanded(
                    false,
                    true
                )
            }
            else -> {
                val list = t as List<DiscoverChannel>?
                val ctl = fragment
                ctl.mStateHelper.showContent()
                // A null list throws here; the channel with id home is renamed to the localized
                // recommend title before the comparison below, so the renamed item is what gets
                // compared and shown.
                list!!.firstOrNull { it.channelId == "home" }?.let {
                    it.name = ctl.getString(R.string.home_title_recommend)
                }
                // List equality, so when the same channels arrive again the pager and tabs are not
                // rebuilt.
                if (ctl.featureAdapter.data != list) {
                    ctl.featureAdapter.data = list
                    ctl.featureAdapter.notifyDataSetChanged()
                    // The tab adapter reads featureAdapter.data for its count and titles, so it is
                    // created only after the new list is assigned above. With a single channel the
                    // tabs are hidden, swiping is disabled and the pager gets a 10 dp top padding
                    // instead.
                    CommonNavigator(ctl.requireContext()).apply {
                        adapter = DiscoverTabAdapter(ctl, 0)
                        isAdjustMode = false
                    }.also { navigator ->
                        if (list.size == 1) {
                            (fragment.binding as HomePageBinding).mainTabs.visibility = View.GONE
                            (fragment.binding as HomePageBinding).mainPager.isUserInputEnabled = false
                            (fragment.binding as HomePageBinding).mainPager.setPadding(0, ContinuationUtils.dpToPx(10).toInt(), 0, 0)
                        } else {
                            (fragment.binding as HomePageBinding).mainTabs.visibility = View.VISIBLE
                            (fragment.binding as HomePageBinding).mainPager.isUserInputEnabled = true
                            (fragment.binding as HomePageBinding).mainPager.setPadding(0, 0, 0, 0)
                        }
                        (fragment.binding as HomePageBinding).mainPager.isSaveEnabled = false
                        (fragment.binding as HomePageBinding).mainTabs.navigator = navigator
                        (fragment.binding as HomePageBinding).mainPager.offscreenPageLimit = 1
                        // The indicator is bound and the adapter set before the view model's
                        // selected position is applied, and the pager jumps there without smooth
                        // scrolling.
                        with(fragment.binding as HomePageBinding) {
                            this.mainPager.bindIndicator(this.mainTabs)
                            this.mainPager.adapter = ctl.featureAdapter
                            this.mainTabs.onPageSelected(ctl.getViewModel().selectedPosition())
                            this.mainPager.setCurrentItem(ctl.getViewModel().selectedPosition(), false)
                        }
                    }
                }
            }
        }
        // Every branch returns Unit as the Any result.
        return Unit
    }
}
