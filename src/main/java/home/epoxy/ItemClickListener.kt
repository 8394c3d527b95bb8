/*
 * Routes clicks from many unrelated views through one View.OnClickListener: the constructor takes
 * any target object plus an Int code, and onClick switches on that code to cast the target and act
 * on it. For list items the action is to invoke the item's optional callback with the item's own
 * data, so nothing runs when that callback is null. For dialogs, fragments and the activity the
 * action closes them, and for the home screen it reloads the channel. Each handled branch reports
 * the click to SensorsDataAutoTrackHelper after its action, and a code with no branch does nothing
 * at all.
 */
package home.epoxy

import android.view.View
import androidx.core.app.ActivityCompat
import app.channel.HomeFragment
import app.dialog2.RulesDialog
import landetro.LandeTroFragment
import com.alvozo.app.ui.bookdetail.epoxy_models.DetailCatalogItem
import com.alvozo.app.ui.bookdetail.epoxy_models.DetailCommentTitleItem
import com.alvozo.app.ui.bookdetail.epoxy_models.DetailCopyRightItem
import com.alvozo.app.ui.bookdetail.epoxy_models.DetailRecommendBookItem
import com.alvozo.app.ui.bookdetail.epoxy_models.DetailTagItem
import com.alvozo.app.ui.home.epoxy_models.RankCatalogItem
import com.alvozo.app.ui.home.epoxy_models.RankErrorItem
import com.alvozo.app.ui.home.epoxy_models.RankTitleItem
import com.alvozo.app.ui.home.more.BookMoreListItem
import com.alvozo.app.ui.home.tag.TagListItem
import com.alvozo.app.ui.profile.ImageUCopActivity
import com.alvozo.app.ui.ranking.epoxy_models.BookRankingItem
import com.alvozo.app.ui.reader.end.epoxy_model.CynoViaStatusItem
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import reward.RewardReceiveDialog

// Dispatches clicks for several unrelated views; the type selects which one.
class ItemClickListener(@JvmField val data: Any, @JvmField val type: Int):
    View.OnClickListener {
    /**
     * These are plain Ints matched by the when in onClick, so each value must stay distinct. Codes
     * 0, 4, 6, 7, 10 to 14, 23, 24 and 28 have no branch below, so a listener built with one of
     * them does neither an action nor tracking.
     */
    companion object {
        const val TYPE_PersonalizedBookGridItem_CLICK = 0
        const val TYPE_RankCatalogItem_ALL_RANKING = 1
        const val TYPE_RankErrorItem_CLICK = 2
        const val TYPE_RankTitleItem_LISTENER = 3
        const val TYPE_TitleItem_CLICK = 4
        const val TYPE_BookMoreListItem_CLICK = 5
        const val TYPE_Type4Dialog_CLICK = 6
        const val TYPE_ActionSixDialogFragment_CLICK = 7
        const val TYPE_TagListItem_CLICK = 8
        const val TYPE_LandeTroFragment_CLICK = 9
        const val TYPE_PlayerControlView_CLICK = 10
        const val TYPE_SettingsItem_CLICK1 = 11
        const val TYPE_TrackViewHolder_CLICK = 12
        const val TYPE_SettingsItem_CLICK2 = 13
        const val TYPE_BookDetailRefreshAction_CLICK = 14
        const val TYPE_DetailCatalogItem_CLICK = 15
        const val TYPE_DetailCommentTitleItem_CLICK = 16
        const val TYPE_DetailCopyRightItem_CLICK = 17
        const val TYPE_DetailRecommendBookItem_CLICK = 18
        const val TYPE_DetailTagItem_CLICK = 19
        const val TYPE_ImageUCopActivity_CLICK = 20
        const val TYPE_RulesDialog_CLICK = 21
        const val TYPE_BookRankingItem_CLICK = 22
        const val TYPE_ReportIssueDialog_CLICK = 23
        const val TYPE_CynoViaRecommendTopItem_CLICK = 24
        const val TYPE_CynoViaStatusItem_CLICK = 25
        const val TYPE_HomeFragment_CLICK = 26
        const val TYPE_RewardReceiveDialog_CLICK = 27
        const val TYPE_ExchangeMallSkuItem_CLICK = 28
    }
    /**
     * (The types nothing builds whose members stand elsewhere under other forms, 0, 4, 6, 7, 23, 24,
     * 28 and the default, are in ItemClickListenerInternals.kt, out of the build.)
     * Every branch casts data without checking it first. Types 10 to 14 are the only ones that do
     * not report the click through SensorsDataAutoTrackHelper.
     */
    override fun onClick(v: View?) {
        // The when is a statement with no else branch, so an unmatched type skips both the cast
        // and the tracking call.
        when(type){
            // The cast smart-casts data for the rest of the expression, which is how
            // data.selectTitle resolves. With a null allRankingListener, the ?. skips the call but
            // tracking still runs.
            TYPE_RankCatalogItem_ALL_RANKING -> {
                (data as RankCatalogItem).allRankingListener?.invoke(data.selectTitle)
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            TYPE_RankErrorItem_CLICK -> {
                (data as RankErrorItem).listener?.invoke()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            TYPE_RankTitleItem_LISTENER -> {
                (data as RankTitleItem).listener?.invoke(data.rankTitle)
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            TYPE_BookMoreListItem_CLICK -> {
                (data as BookMoreListItem).listener?.invoke(data.book)
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            TYPE_TagListItem_CLICK -> {
                (data as TagListItem).listener?.invoke(data.book)
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            // Here data is the fragment itself, so the click closes the fragment that built this
            // listener.
            TYPE_LandeTroFragment_CLICK -> {
                (data as LandeTroFragment).dismiss()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            TYPE_DetailCatalogItem_CLICK -> {
                (data as DetailCatalogItem).listener?.invoke()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            TYPE_DetailCommentTitleItem_CLICK -> {
                (data as DetailCommentTitleItem).listener?.invoke()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            TYPE_DetailCopyRightItem_CLICK -> {
                (data as DetailCopyRightItem).listenerReport?.invoke()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            // The let reads book, recommend and sensorData from the same cast item that owns the
            // callback.
            TYPE_DetailRecommendBookItem_CLICK -> {
                (data as DetailRecommendBookItem).let {
                    it.listener?.invoke(it.book, it.recommend, it.sensorData)
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            TYPE_DetailTagItem_CLICK -> {
                (data as DetailTagItem).listener?.invoke(data.currentTag)
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            // ActivityCompat.finishAfterTransition runs the activity's exit transition on
            // platforms that support it and otherwise just finishes the activity.
            TYPE_ImageUCopActivity_CLICK -> {
                ActivityCompat.finishAfterTransition(data as ImageUCopActivity)
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            TYPE_RulesDialog_CLICK -> {
                (data as RulesDialog).dismiss()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            // The let receiver it and the smart-cast data are the same object, so book and rank
            // come from this item.
            TYPE_BookRankingItem_CLICK -> {
                (data as BookRankingItem).let {
                    it.listener?.invoke(data.book, data.rank)
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            TYPE_CynoViaStatusItem_CLICK -> {
                (data as CynoViaStatusItem).listener?.invoke()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            // Order matters here: the loading state shows first, then load-more is re-enabled so
            // paging can run again, then the view model is cleared and its items emptied before
            // loadChannel(true) loads anew. Tracking runs inside run, after the reload has
            // started.
            TYPE_HomeFragment_CLICK -> (data as HomeFragment).run {
                mStateHelper.showLoading()
                loadMoreListener.setHasMoreData(true)
                val model = viewModel
                model.onCleared()
                model.items.clear()
                model.loadChannel(true)
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            // Unlike the rules dialog above, this one closes through dismissAllowingStateLoss
            // rather than dismiss.
            TYPE_RewardReceiveDialog_CLICK -> {
                (data as RewardReceiveDialog).dismissAllowingStateLoss()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
        }
    }
}
