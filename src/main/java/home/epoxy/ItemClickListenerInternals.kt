/*
 * Handles one click by its type code: each branch casts data to the class that code names and acts
 * on it. The player control branches change the player's track selection, open the settings popups
 * or run the overflow animations, and every later branch hands the click to the wrapped item's or
 * dialog's listener before passing the view to SensorsDataAutoTrackHelper. If data is not of the
 * class its type names, the cast throws ClassCastException. Any type code not listed falls to the
 * last branch and is cast to MissionDailyItem.
 */
package home.epoxy

import android.view.View
import com.hotbuku.hotbuku.R
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.trackselection.TrackSelectionParameters
import com.google.android.exoplayer2.ui.StyledPlayerControlView
import playback.BookDetailRefreshAction
import playback.SettingsItem
import playback.TrackViewHolder
import app.download.ReportIssueDialog
import app.userdialog.ActionSixDialogFragment
import app.userdialog.Type4Dialog
import com.alvozo.app.ui.home.epoxy_models.PersonalizedBookGridItem
import com.alvozo.app.ui.home.epoxy_models.TitleItem
import com.alvozo.app.ui.reader.end.epoxy_model.CynoViaRecommendTopItem
import com.alvozo.app.ui.rewards.epoxy.ExchangeMallSkuItem
import com.alvozo.app.ui.rewards.epoxy.MissionDailyItem
import util.showToast
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import home.epoxy.ItemClickListener.Companion.TYPE_PersonalizedBookGridItem_CLICK
import home.epoxy.ItemClickListener.Companion.TYPE_TitleItem_CLICK
import home.epoxy.ItemClickListener.Companion.TYPE_Type4Dialog_CLICK
import home.epoxy.ItemClickListener.Companion.TYPE_ActionSixDialogFragment_CLICK
import home.epoxy.ItemClickListener.Companion.TYPE_ReportIssueDialog_CLICK
import home.epoxy.ItemClickListener.Companion.TYPE_CynoViaRecommendTopItem_CLICK
import home.epoxy.ItemClickListener.Companion.TYPE_ExchangeMallSkuItem_CLICK

/**
 * Library internals that sat in ItemClickListener: the clicks of ExoPlayer's styled player control
 * view (hiding it, its settings rows, its track list and its overflow buttons; ItemClickListener
 * types 10 to 14), which read the control view's private state; and the project types nothing
 * builds whose items and dialogs handle their own clicks and hold the members these branches read
 * under other forms (types 0, 4, 6, 7, 23, 24, 28 and the default). Nothing in the app builds a
 * listener of those types, so this file stays out of the build.
 */
class ItemClickListenerInternals(@JvmField val data: Any, @JvmField val type: Int) : View.OnClickListener {
    /**
     * v may be null. The overflow branch then matches neither id, and the tracking calls receive
     * the null as given.
     */
    override fun onClick(v: View?) {
        when(type){
            TYPE_PlayerControlView_CLICK -> {
                (data as StyledPlayerControlView).hide()
            }
            TYPE_SettingsItem_CLICK1 -> (data as SettingsItem).run {
                val player: Player? = controlView.player
                // With no player attached, nothing changes and the settings dialog stays open.
                if (player != null) {
                    val parameters: TrackSelectionParameters =
                        player.trackSelectionParameters
                    // Return this track type to automatic selection
                    val builder =
                        parameters.buildUpon()
                            .clearOverridesOfType(1)
                            .setTrackTypeDisabled(1, false)
                    controlView.player!!.trackSelectionParameters = builder.build()
                    // The label for track type 1 is set to the auto string, so the settings row
                    // shows automatic selection after the dialog closes.
                    controlView.trackSelectionState.labels[1] =
                        controlView.resources.getString(R.string.exo_track_selection_auto)
                    controlView.dialog.dismiss()
                }
            }
            // Position 0 opens the speed popup and position 1 the settings popup, both at the
            // control view's anchor; any other position only closes the dialog.
            TYPE_TrackViewHolder_CLICK -> (data as TrackViewHolder).run {
                val adapterPosition: Int = adapterPosition
                val anchor: View = controlView.anchor
                if (adapterPosition == 0) {
                    controlView.showPopup(controlView.speedItem, anchor)
                } else if (adapterPosition == 1) {
                    controlView.showPopup(controlView.settingsItem, anchor)
                } else {
                    controlView.dialog.dismiss()
                }
            }
            // Clears the overrides of track type 3 and replaces the ignored text selection flags
            // with -3, then closes the dialog. With no player, nothing changes.
            TYPE_SettingsItem_CLICK2 -> (data as SettingsItem).run {
                val player: Player? = controlView.player
                if (player != null) {
                    val parameters: TrackSelectionParameters =
                        player.trackSelectionParameters
                    val builder = parameters.buildUpon()
                        .clearOverridesOfType(3)
                        .setIgnoredTextSelectionFlags(-3)
                    controlView.player!!.trackSelectionParameters = builder.build()
                    controlView.dialog.dismiss()
                }
            }
            // refresh() runs on every click of this type. Only a view whose id is one of the two
            // overflow ids also starts an animator; any other view just refreshes.
            TYPE_BookDetailRefreshAction_CLICK -> (data as BookDetailRefreshAction).run {
                refresh()
                if (v?.id == R.id.exo_overflow_show) {
                    showAnimator.start()
                } else if (v?.id == R.id.exo_overflow_hide) {
                    hideAnimator.start()
                }
            }
            TYPE_PersonalizedBookGridItem_CLICK -> {
                (data as PersonalizedBookGridItem).listener?.invoke(data.book.bookId, data.sensorData)
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            TYPE_TitleItem_CLICK -> {
                (data as TitleItem).let {
                    // Appends the recommend name as a query parameter, joined by "&" if the URL
                    // already has a "?" and by "?" otherwise. For example, "a?x=1" with name N
                    // gives "a?x=1&name=N", and "a" gives "a?name=N". An empty URL is passed on
                    // empty, and the name is not encoded.
                    val href =
                        if (it.recommend.url.isNotEmpty()) (it.recommend.url +
                            (if (it.recommend.url.contains("?")) "&" else "?") +
                            "name=" +
                            it.recommend.name) else it.recommend.url
                    it.listener?.invoke(href)
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            TYPE_Type4Dialog_CLICK -> {
                (data as Type4Dialog).let {
                    // The dialog is dismissed before the click is forwarded. A null clickListener
                    // forwards nothing, and a listener of another class throws on the cast.
                    it.dismiss()
                    (it.clickListener as com.bytedance.sdk.openadsdk.activity.single.a?)?.onClick(v)
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            TYPE_ActionSixDialogFragment_CLICK -> {
                (data as ActionSixDialogFragment).let {
                    it.dismiss()
                    it.clickListener?.onClick(v)
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            TYPE_ReportIssueDialog_CLICK -> (data as ReportIssueDialog).let {
                // RadioGroup reports -1 when no option is checked. For any id of zero or below,
                // only the hint toast shows; nothing is submitted and the dialog stays open.
                if (it.binding!!.reportIssueType.checkedRadioButtonId <= 0){
                    it.requireContext().showToast(it.getString(R.string.report_issue_empty_hint))
                    SensorsDataAutoTrackHelper.trackViewOnClick(v)
                } else {
                    // issueTypes maps the checked button's id to an issue type, and an id with no
                    // entry submits type 1. The typed content goes along as text, and the dialog
                    // closes only after the listener has run.
                    it.submitListener?.invoke(
                        it.issueTypes[it.binding!!.reportIssueType.checkedRadioButtonId] ?: 1,
                        it.binding!!.reportIssueContent.text.toString()
                    )
                    it.dismiss()
                    SensorsDataAutoTrackHelper.trackViewOnClick(v)
                }
            }
            TYPE_CynoViaRecommendTopItem_CLICK -> {
                (data as CynoViaRecommendTopItem).listener.invoke()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            TYPE_ExchangeMallSkuItem_CLICK -> (data as ExchangeMallSkuItem).run {
                // A daily entry of type 1 calls the read listener with no argument; any other type
                // calls the exchange listener with the entry.
                if(daily.type == 1){
                    readListener?.invoke()
                }else{
                    exchangeListener?.invoke(daily)
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            else -> {
                (data as MissionDailyItem).listener?.invoke(data.daily)
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
        }
    }
}
