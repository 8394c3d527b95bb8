/*
 * Creates the child view and binding for one list item on demand. The constructor stores a numeric
 * selector and two untyped arguments, and each invoke call reads them back: most branches cast the
 * arguments to a Context and to one specific item-view class, inflate one fixed layout, add it to
 * that item view as a child and return the matching binding class's bind result. The branch for 15
 * instead passes both arguments to Url.g and returns its result. Nothing is checked when the
 * object is built, so a wrong pairing of selector and arguments only fails, as a
 * ClassCastException, when invoke runs.
 */
package landetro;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.hotbuku.hotbuku.R;
import com.alvozo.app.ui.bookdetail.epoxy_models.DetailBookIntroItem;
import com.alvozo.app.ui.bookdetail.epoxy_models.DetailCatalogItem;
import com.alvozo.app.ui.bookdetail.epoxy_models.DetailCommentAddItem;
import com.alvozo.app.ui.bookdetail.epoxy_models.DetailCommentItem;
import com.alvozo.app.ui.bookdetail.epoxy_models.DetailCommentTitleItem;
import com.alvozo.app.ui.bookdetail.epoxy_models.DetailCopyRightItem;
import com.alvozo.app.ui.bookdetail.epoxy_models.DetailCoverHeaderItem;
import com.alvozo.app.ui.bookdetail.epoxy_models.DetailRecommendBookItem;
import com.alvozo.app.ui.bookdetail.epoxy_models.DetailTagItem;
import com.alvozo.app.ui.bookdetail.epoxy_models.DetailTitleItem;
import com.alvozo.app.ui.bookdetail.epoxy_models.DetailTopFansItem;
import com.alvozo.app.ui.bookdetail.epoxy_models.DetailTopViewPagerItem;
import com.alvozo.app.ui.comment.dialog.epoxy_models.CommentDetailReplyTitleItem;
import com.alvozo.app.ui.comment.dialog.epoxy_models.DetailParentCommentItem;
import com.alvozo.app.ui.library.dialog.DialogSixItem;
import com.alvozo.app.ui.ranking.epoxy_models.BookRankingItem;
import com.alvozo.app.ui.reader.end.epoxy_model.CynoViaRecommendContentItem;
import com.alvozo.app.ui.reader.end.epoxy_model.CynoViaRecommendItem;
import com.alvozo.app.ui.reader.end.epoxy_model.CynoViaStatusItem;
import com.alvozo.app.ui.rewards.epoxy.ExchangeMallSkuGroup;
import com.alvozo.app.ui.rewards.epoxy.ExchangeMallSkuItem;
import com.alvozo.app.ui.rewards.epoxy.MissionAdsGroupItem;
import com.alvozo.app.ui.rewards.epoxy.MissionBalanceItem;
import com.alvozo.app.ui.rewards.epoxy.MissionCheckInItem;
import com.alvozo.app.ui.rewards.epoxy.MissionDailyGroup;
import com.alvozo.app.ui.rewards.epoxy.MissionDailyItem;
import com.alvozo.app.ui.rewards.epoxy.MissionGameGroup;
import com.alvozo.app.ui.rewards.epoxy.MissionGameItem;
import com.alvozo.app.ui.rewards.epoxy.MissionReadGroupItem;

import io.ktor.http.Url;

import java.util.List;

import app.ui.binding.AuthorFollowBinding;
import app.ui.binding.BookCardBinding;
import app.ui.binding.BookDetailDescBinding;
import app.ui.binding.BookDetailInfoBinding;
import app.ui.binding.BookDetailScoreBinding;
import app.ui.binding.BookDetailTitleBinding;
import app.ui.binding.BookDetailTopBinding;
import app.ui.binding.BookInfoBinding;
import app.ui.binding.ItemBookDetailGridBinding;
import app.ui.binding.ChapterInfoBinding;
import app.ui.binding.CheckInBinding;
import app.ui.binding.CoinsBalanceBinding;
import app.ui.binding.CommentItemBinding;
import app.ui.binding.ItemCommentDetailParentCommentBinding;
import app.ui.binding.CommentSortBinding;
import app.ui.binding.DailyListBinding;
import app.ui.binding.DailyRecyclerBinding;
import app.ui.binding.DetailCommentBinding;
import app.ui.binding.FansHeaderBinding;
import app.ui.binding.MissionDailyBinding;
import app.ui.binding.ItemMissionGameLayoutBinding;
import app.ui.binding.ProgressSkuBinding;
import app.ui.binding.RankingItemBinding;
import app.ui.binding.RecommendBookBinding;
import app.ui.binding.RecommendChapterBinding;
import app.ui.binding.RecyclerWithTitleBinding;
import app.ui.binding.TagItemBinding;
import app.ui.binding.WatchAdBinding;
import app.ui.binding.WatchAdListBinding;

import functions.ZeroArgFunction;

/**
 * Inflates the layout of an epoxy item view into that view and returns its binding,
 * picked by {@code classId}.
 */
public final class EpoxyHolderCreator implements ZeroArgFunction {
    /**
     * Picks the branch in invoke. Values 0 to 28 each have their own case, and any other value,
     * negative or larger, falls to the default branch, which expects a MissionReadGroupItem as
     * parent.
     */
    public final int classId;
    /**
     * Cast to Context in every branch except 15, where it is cast to List instead, so its required
     * type depends on classId.
     */
    public final Object context;
    /**
     * The item view that receives the inflated layout. Its runtime type must be exactly compatible
     * with the class named in the selected case, and each of those classes can be assigned to
     * ViewGroup. For classId 15 it must be a Url instead.
     */
    public final Object parent;

    /**
     * Only stores the three values. The casts happen later in invoke, so a mismatched context or
     * parent is not detected here.
     */
    public EpoxyHolderCreator(int classId, Object context, Object parent) {
        this.classId = classId;
        this.context = context;
        this.parent = parent;
    }

    /**
     * Takes no arguments and reads everything from the final fields, so the same instance can be
     * stored and called later. Each call inflates and attaches a new view rather than reusing one
     * from an earlier call.
     */
    @Override
    public final Object invoke() {
        // Every case returns directly, so there is no fall-through between cases.
        switch (this.classId) {
            case 0: {
                // Assigning the cast result to a ViewGroup gives the later inflate and addView
                // calls a container. If parent is some other class, the cast throws before
                // anything is inflated.
                ViewGroup group = (DialogSixItem) this.parent;
                int stable = DialogSixItem.stable;
                // Passing the group as root with attachToRoot false makes the inflater build the
                // layout root's parameters for this group type without adding the view. The
                // returned view is therefore the layout's own root, not the group, and it is what
                // gets attached and bound next.
                View view = LayoutInflater.from((Context) this.context).inflate(R.layout.item_user_action_dialog_book, group, false);
                // The view is attached here, only after inflation. Calling invoke twice on the
                // same instance would therefore leave two inflated children in the group.
                group.addView(view);
                // bind receives the layout root just inflated, so the returned binding refers to
                // views inside this item's own child, not to other children of the group.
                return BookCardBinding.bind(view);
            }
            // Cases 1 to 12 repeat the same four steps as case 0. Only the parent class, the
            // layout and the binding class change.
            case 1: {
                ViewGroup group = (DetailBookIntroItem) this.parent;
                int stable = DetailBookIntroItem.stable;
                View view = LayoutInflater.from((Context) this.context).inflate(R.layout.book_detail_item_book_intro, group, false);
                group.addView(view);
                return BookDetailDescBinding.bind(view);
            }
            case 2: {
                ViewGroup group = (DetailCatalogItem) this.parent;
                int stable = DetailCatalogItem.stable;
                View view = LayoutInflater.from((Context) this.context).inflate(R.layout.book_detail_catalog_item, group, false);
                group.addView(view);
                return ChapterInfoBinding.bind(view);
            }
            case 3: {
                ViewGroup group = (DetailCommentAddItem) this.parent;
                int stable = DetailCommentAddItem.stable;
                // The layout name and the binding class do not always share a stem. Here
                // detail_add_a_comment is paired with BookDetailScoreBinding, so a layout change
                // must keep the paired bind call matching the new root.
                View view = LayoutInflater.from((Context) this.context).inflate(R.layout.detail_add_a_comment, group, false);
                group.addView(view);
                return BookDetailScoreBinding.bind(view);
            }
            case 4: {
                ViewGroup group = (DetailCommentItem) this.parent;
                int stable = DetailCommentItem.stable;
                View view = LayoutInflater.from((Context) this.context).inflate(R.layout.item_book_detail_comment, group, false);
                group.addView(view);
                return CommentItemBinding.bind(view);
            }
            case 5: {
                ViewGroup group = (DetailCommentTitleItem) this.parent;
                int stable = DetailCommentTitleItem.stable;
                View view = LayoutInflater.from((Context) this.context).inflate(R.layout.book_detail_item_comment_title, group, false);
                group.addView(view);
                return DetailCommentBinding.bind(view);
            }
            case 6: {
                ViewGroup group = (DetailCopyRightItem) this.parent;
                int stable = DetailCopyRightItem.stable;
                View view = LayoutInflater.from((Context) this.context).inflate(R.layout.book_detail_item_copy_right, group, false);
                group.addView(view);
                return BookInfoBinding.bind(view);
            }
            case 7: {
                ViewGroup group = (DetailCoverHeaderItem) this.parent;
                int stable = DetailCoverHeaderItem.stable;
                View view = LayoutInflater.from((Context) this.context).inflate(R.layout.book_detail_item_book_cover_header, group, false);
                group.addView(view);
                return BookDetailInfoBinding.bind(view);
            }
            case 8: {
                ViewGroup group = (DetailRecommendBookItem) this.parent;
                int stable = DetailRecommendBookItem.stable;
                // This is the only book-detail case whose layout and binding names match directly,
                // item_book_detail_grid with ItemBookDetailGridBinding.
                View view = LayoutInflater.from((Context) this.context).inflate(R.layout.item_book_detail_grid, group, false);
                group.addView(view);
                return ItemBookDetailGridBinding.bind(view);
            }
            case 9: {
                ViewGroup group = (DetailTagItem) this.parent;
                int stable = DetailTagItem.stable;
                View view = LayoutInflater.from((Context) this.context).inflate(R.layout.item_book_detail_tag, group, false);
                group.addView(view);
                return TagItemBinding.bind(view);
            }
            case 10: {
                ViewGroup group = (DetailTitleItem) this.parent;
                int stable = DetailTitleItem.stable;
                View view = LayoutInflater.from((Context) this.context).inflate(R.layout.item_book_detail_title, group, false);
                group.addView(view);
                return BookDetailTitleBinding.bind(view);
            }
            case 11: {
                ViewGroup group = (DetailTopFansItem) this.parent;
                int stable = DetailTopFansItem.stable;
                View view = LayoutInflater.from((Context) this.context).inflate(R.layout.book_detail_item_top_fans, group, false);
                group.addView(view);
                return FansHeaderBinding.bind(view);
            }
            case 12: {
                ViewGroup group = (DetailTopViewPagerItem) this.parent;
                int stable = DetailTopViewPagerItem.stable;
                View view = LayoutInflater.from((Context) this.context).inflate(R.layout.book_detail_item_top_viewpager, group, false);
                group.addView(view);
                return BookDetailTopBinding.bind(view);
            }
            // Cases 13 and 14 follow the same steps for the comment reply title and the parent
            // comment views.
            case 13: {
                ViewGroup group = (CommentDetailReplyTitleItem) this.parent;
                int stable = CommentDetailReplyTitleItem.stable;
                View view = LayoutInflater.from((Context) this.context).inflate(R.layout.item_comment_detail_reply_title, group, false);
                group.addView(view);
                return CommentSortBinding.bind(view);
            }
            case 14: {
                ViewGroup group = (DetailParentCommentItem) this.parent;
                int stable = DetailParentCommentItem.stable;
                View view = LayoutInflater.from((Context) this.context).inflate(R.layout.item_comment_detail_parent_comment, group, false);
                group.addView(view);
                return ItemCommentDetailParentCommentBinding.bind(view);
            }
            // Case 15 skips inflation and attachment entirely. It casts context to List and parent
            // to Url, then returns whatever Url.g returns, so the caller gets that value rather
            // than a binding.
            case 15:
                return Url.g((List) this.context, (Url) this.parent);
            // From here on the cases again inflate a layout into the parent, just as cases 0 to 14
            // do.
            case 16: {
                ViewGroup group = (BookRankingItem) this.parent;
                int stable = BookRankingItem.stable;
                View view = LayoutInflater.from((Context) this.context).inflate(R.layout.ranking_item_book, group, false);
                group.addView(view);
                return RankingItemBinding.bind(view);
            }
            case 17: {
                ViewGroup group = (CynoViaRecommendContentItem) this.parent;
                int stable = CynoViaRecommendContentItem.stable;
                View view = LayoutInflater.from((Context) this.context).inflate(R.layout.book_end_chapter_content, group, false);
                group.addView(view);
                return RecommendChapterBinding.bind(view);
            }
            case 18: {
                // Cases 17 to 19 each inflate one of three layouts into their own item class: the
                // end-chapter content, the end recommendation and the end status. The status
                // layout is bound through AuthorFollowBinding.
                ViewGroup group = (CynoViaRecommendItem) this.parent;
                int stable = CynoViaRecommendItem.stable;
                View view = LayoutInflater.from((Context) this.context).inflate(R.layout.end_book_recommend_layout, group, false);
                group.addView(view);
                return RecommendBookBinding.bind(view);
            }
            case 19: {
                ViewGroup group = (CynoViaStatusItem) this.parent;
                int stable = CynoViaStatusItem.stable;
                View view = LayoutInflater.from((Context) this.context).inflate(R.layout.end_book_status_layout, group, false);
                group.addView(view);
                return AuthorFollowBinding.bind(view);
            }
            case 20: {
                // Cases 20, 22, 25 and 27 take group-style parents. Their layouts are bound
                // through DailyRecyclerBinding, WatchAdListBinding, DailyListBinding and
                // RecyclerWithTitleBinding respectively, so the group layout and its list binding
                // must stay in step.
                ViewGroup group = (ExchangeMallSkuGroup) this.parent;
                int stable = ExchangeMallSkuGroup.stable;
                View view = LayoutInflater.from((Context) this.context).inflate(R.layout.item_exchange_sku_group_layout, group, false);
                group.addView(view);
                return DailyRecyclerBinding.bind(view);
            }
            case 21: {
                // Case 21 inflates the single exchange SKU layout and returns ProgressSkuBinding.
                // The name pairing again differs, so edits to item_exchange_sku_layout must keep
                // that binding's views present.
                ViewGroup group = (ExchangeMallSkuItem) this.parent;
                int stable = ExchangeMallSkuItem.stable;
                View view = LayoutInflater.from((Context) this.context).inflate(R.layout.item_exchange_sku_layout, group, false);
                group.addView(view);
                return ProgressSkuBinding.bind(view);
            }
            case 22: {
                ViewGroup group = (MissionAdsGroupItem) this.parent;
                int stable = MissionAdsGroupItem.stable;
                View view = LayoutInflater.from((Context) this.context).inflate(R.layout.item_mission_watch_ad_layout, group, false);
                group.addView(view);
                return WatchAdListBinding.bind(view);
            }
            case 23: {
                // Cases 23 and 24 bind the balance and check-in layouts with CoinsBalanceBinding
                // and CheckInBinding.
                ViewGroup group = (MissionBalanceItem) this.parent;
                int stable = MissionBalanceItem.stable;
                View view = LayoutInflater.from((Context) this.context).inflate(R.layout.item_mission_balance, group, false);
                group.addView(view);
                return CoinsBalanceBinding.bind(view);
            }
            case 24: {
                ViewGroup group = (MissionCheckInItem) this.parent;
                int stable = MissionCheckInItem.stable;
                View view = LayoutInflater.from((Context) this.context).inflate(R.layout.item_mission_check_in, group, false);
                group.addView(view);
                return CheckInBinding.bind(view);
            }
            case 25: {
                ViewGroup group = (MissionDailyGroup) this.parent;
                int stable = MissionDailyGroup.stable;
                View view = LayoutInflater.from((Context) this.context).inflate(R.layout.item_mission_daily_group_layout, group, false);
                group.addView(view);
                return DailyListBinding.bind(view);
            }
            case 26: {
                // Case 26 inflates the single daily-mission layout. The daily group in case 25 is
                // a separate parent class with its own layout, so the two are not interchangeable.
                ViewGroup group = (MissionDailyItem) this.parent;
                int stable = MissionDailyItem.stable;
                View view = LayoutInflater.from((Context) this.context).inflate(R.layout.item_mission_daily_layout, group, false);
                group.addView(view);
                return MissionDailyBinding.bind(view);
            }
            case 27: {
                ViewGroup group = (MissionGameGroup) this.parent;
                int stable = MissionGameGroup.stable;
                View view = LayoutInflater.from((Context) this.context).inflate(R.layout.item_mission_game_group_layout, group, false);
                group.addView(view);
                return RecyclerWithTitleBinding.bind(view);
            }
            case 28: {
                // Case 28 binds the single game layout. Its group counterpart is case 27 with
                // MissionGameGroup.
                ViewGroup group = (MissionGameItem) this.parent;
                int stable = MissionGameItem.stable;
                View view = LayoutInflater.from((Context) this.context).inflate(R.layout.item_mission_game_layout, group, false);
                group.addView(view);
                return ItemMissionGameLayoutBinding.bind(view);
            }
            // Reached for 29 and for every value outside 0 to 28. An out-of-range classId is
            // therefore not rejected and only fails if parent is not a MissionReadGroupItem.
            default: {
                ViewGroup group = (MissionReadGroupItem) this.parent;
                int stable = MissionReadGroupItem.stable;
                View view = LayoutInflater.from((Context) this.context).inflate(R.layout.item_mission_read_layout, group, false);
                group.addView(view);
                // The read-mission layout is bound through WatchAdBinding, which is a different
                // class from the WatchAdListBinding returned by case 22.
                return WatchAdBinding.bind(view);
            }
        }
    }
}
