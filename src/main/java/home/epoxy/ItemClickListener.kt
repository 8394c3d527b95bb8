package home.epoxy

import android.view.View
import androidx.core.app.ActivityCompat
import app.channel.HomeFragment
import app.dialog2.RulesDialog
import app.download.ReportIssueDialog
import landetro.LandeTroFragment
import app.userdialog.ActionSixDialogFragment
import app.userdialog.Type4Dialog
import com.hotbuku.hotbuku.R
import com.alvozo.app.ui.bookdetail.epoxy_models.DetailCatalogItem
import com.alvozo.app.ui.bookdetail.epoxy_models.DetailCommentTitleItem
import com.alvozo.app.ui.bookdetail.epoxy_models.DetailCopyRightItem
import com.alvozo.app.ui.bookdetail.epoxy_models.DetailRecommendBookItem
import com.alvozo.app.ui.bookdetail.epoxy_models.DetailTagItem
import com.alvozo.app.ui.home.epoxy_models.PersonalizedBookGridItem
import com.alvozo.app.ui.home.epoxy_models.RankCatalogItem
import com.alvozo.app.ui.home.epoxy_models.RankErrorItem
import com.alvozo.app.ui.home.epoxy_models.RankTitleItem
import com.alvozo.app.ui.home.epoxy_models.TitleItem
import com.alvozo.app.ui.home.more.BookMoreListItem
import com.alvozo.app.ui.home.tag.TagListItem
import com.alvozo.app.ui.profile.ImageUCopActivity
import com.alvozo.app.ui.ranking.epoxy_models.BookRankingItem
import com.alvozo.app.ui.reader.end.epoxy_model.CynoViaRecommendTopItem
import com.alvozo.app.ui.reader.end.epoxy_model.CynoViaStatusItem
import com.alvozo.app.ui.rewards.epoxy.ExchangeMallSkuItem
import com.alvozo.app.ui.rewards.epoxy.MissionDailyItem
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import reward.RewardReceiveDialog
import util.showToast

// Dispatches clicks for several unrelated views; the type selects which one.
class ItemClickListener(@JvmField val data: Any, @JvmField val type: Int):
    View.OnClickListener {
    /**
     * The constants tie each caller to its branch in onClick; data must be an instance of the
     * class named in the constant, or the cast there throws ClassCastException.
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
     * Every branch casts data without checking it first. Types 10 to 14 are the only ones that do
     * not report the click through SensorsDataAutoTrackHelper.
     */
    override fun onClick(v: View?) {
        when(type){
            TYPE_PersonalizedBookGridItem_CLICK -> {
                (data as PersonalizedBookGridItem).listener?.invoke(data.book.bookId, data.sensorData)
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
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
            TYPE_TitleItem_CLICK -> {
                (data as TitleItem).let {
                    // The separator depends on the URL: "book/list" gets "?" and "book/list?id=7"
                    // gets "&", so the name becomes one more query parameter. An empty URL is
                    // passed through unchanged.
                    val href =
                        if (it.recommend.url.isNotEmpty()) (it.recommend.url +
                            (if (it.recommend.url.contains("?")) "&" else "?") +
                            "name=" +
                            it.recommend.name) else it.recommend.url
                    it.listener?.invoke(href)
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            TYPE_BookMoreListItem_CLICK -> {
                (data as BookMoreListItem).listener?.invoke(data.book)
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            TYPE_Type4Dialog_CLICK -> {
                (data as Type4Dialog).let {
                    // The dialog is dismissed before the click is forwarded, so the forwarded
                    // handler runs with the dialog already closing. A null clickListener is
                    // skipped, but a non-null one of any other class fails the cast.
                    it.dismiss()
                    (it.clickListener as com.bytedance.sdk.openadsdk.activity.single.a?)?.onClick(v)
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            TYPE_ActionSixDialogFragment_CLICK -> {
                (data as ActionSixDialogFragment).let {
                    it.dismiss()
                    // The forwarded listener receives the same view that was clicked on the
                    // dialog.
                    it.clickListener?.onClick(v)
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            TYPE_TagListItem_CLICK -> {
                (data as TagListItem).listener?.invoke(data.book)
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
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
            TYPE_ImageUCopActivity_CLICK -> {
                // The activity is finished through ActivityCompat, so a pending exit transition
                // can run first where the platform supports it.
                ActivityCompat.finishAfterTransition(data as ImageUCopActivity)
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            TYPE_RulesDialog_CLICK -> {
                (data as RulesDialog).dismiss()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            TYPE_BookRankingItem_CLICK -> {
                (data as BookRankingItem).let {
                    it.listener?.invoke(data.book, data.rank)
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            TYPE_ReportIssueDialog_CLICK -> (data as ReportIssueDialog).let {
                // RadioGroup reports -1 when no button is checked, so an empty selection shows the
                // hint and leaves the dialog open.
                if (it.binding!!.reportIssueType.checkedRadioButtonId <= 0){
                    it.requireContext().showToast(it.getString(R.string.report_issue_empty_hint))
                    SensorsDataAutoTrackHelper.trackViewOnClick(v)
                } else {
                    // Issue types are looked up by the checked button's view id. An id missing
                    // from issueTypes falls back to 1. binding!! throws if the dialog's view is
                    // already gone.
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
            TYPE_CynoViaStatusItem_CLICK -> {
                (data as CynoViaStatusItem).listener?.invoke()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            TYPE_HomeFragment_CLICK -> (data as HomeFragment).run {
                // The order matters: show the loading state, allow paging again, drop the old
                // items, then load the channel afresh.
                mStateHelper.showLoading()
                loadMoreListener.setHasMoreData(true)
                val model = viewModel
                model.onCleared()
                model.items.clear()
                model.loadChannel(true)
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            TYPE_RewardReceiveDialog_CLICK -> {
                (data as RewardReceiveDialog).dismissAllowingStateLoss()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            TYPE_ExchangeMallSkuItem_CLICK -> (data as ExchangeMallSkuItem).run {
                // A daily of type 1 goes to readListener. Every other type is handed to
                // exchangeListener.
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
