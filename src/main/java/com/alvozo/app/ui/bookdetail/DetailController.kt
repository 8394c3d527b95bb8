/*
 * Builds the rows of a book detail screen as Epoxy models and sends taps and visibility changes on
 * those rows to listeners that the screen sets. Setters store the book, its comments,
 * recommendations, top fans, score data and extension data, and most of them call
 * requestModelBuild so that buildModels runs again with the new state. No rows appear until
 * setBook has stored a book, because buildModels returns at once while book is null. Several
 * setters also skip the rebuild or drop their value in that case, so setBook should come first.
 * Row clicks go through onItemClicked, which passes a numeric type code, optional data, an item id
 * and sensor data to the EpoxyOnItemClickListener; comment and recommendation rows also report to
 * their own callbacks.
 */
package com.alvozo.app.ui.bookdetail

import app.ads.model.AdItem
import comment.Comment
import app.model.BaseModel
import app.model.Book
import app.model.BookDetailScoreInfo
import app.model.BookDetailViewPagerInfo
import app.model.NewBookInfo
import app.model.RewardTopThree
import app.model.Score
import app.model.ScoreInfo
import functions.Callback2
import functions.TwoArgCallback
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel.SpanSizeOverrideCallback
import com.airbnb.epoxy.group
import com.hotbuku.hotbuku.R
import com.alvozo.app.ui.bookdetail.epoxy_models.DetailTopTips_
import com.alvozo.app.ui.home.ItemSensorData
import com.alvozo.app.ui.home.model_helpers.EpoxyOnItemClickListener
import com.alvozo.app.ui.home.model_helpers.carouselNoSnapBuilder
import detailmodels.authorHeader
import detailmodels.bookActions
import detailmodels.bookHeader
import detailmodels.detailCommentItem
import detailmodels.detailCommentTitleItem
import detailmodels.detailCopyRightItem
import detailmodels.detailTag
import detailmodels.detailTitle
import detailmodels.detailTopFans
import detailmodels.detailTopViewPagerItem
import detailmodels.emptyComment
import detailmodels.loading
import detailmodels.recommendItem
import detailmodels.scoreModel
import detailmodels.space
import detailmodels.tagsTitle
import recommendation.BookCounter
import app.sensor.ContinuationUtils

/**
 * As an EpoxyController, requestModelBuild schedules buildModels, and the models added there
 * replace the previous list, matched to it by id.
 */
class DetailController : EpoxyController() {

    companion object {
        const val TAG = "DetailController"

    }

    private var book: Book? = null
    private var recommend: BookCounter? = null
    private var sameAuthorBooks: BaseModel? = null
    /**
     * A null value means the comment section is not built at all, while an empty list shows the
     * empty-comment row. setComments keeps the caller's list object, so removeCommentAt changes
     * that same list.
     */
    private var curComments: MutableList<Comment>? = null
    private var nativeAd: AdItem? = null
    private var mTopBooksInfo: BookDetailViewPagerInfo? = null
    private var rewardTopThree: RewardTopThree? = null
    /**
     * When this is true, buildModels stops after the top pager and one loading row, and every
     * other section is hidden.
     */
    private var showLoading = false
    private var showMoreCopyRight = false
    private var userScoreInfo: Score = Score(false, 0, 0L, ScoreInfo(0, 0, 0))
    /**
     * Combines the user score, the book's score and commentNum for the score row. setBook,
     * setComments and setUserScoreInfo each rebuild it, so the last of them to run decides its
     * value; before any book is set it holds a zero score and zero comments.
     */
    private var bookDetailScoreInfo: BookDetailScoreInfo = BookDetailScoreInfo(userScoreInfo, 0f, 0)
    /**
     * Receives the clicked view, the comment and the position when the more view of a comment row
     * is tapped. All three are force-unwrapped before the call, so a null from the row throws.
     */
    var bookCommentMoreClick: ((Any?, Any?, Any?) -> Any?)? = null
    var bookCommentReplyClick: TwoArgCallback? = null
    var bookCommentDetailClick: Callback2? = null
    private var bookExtension: NewBookInfo =
        NewBookInfo(false, 0L, 0, "0", 0, "0", "0")

    private var bookItemFullVisibleChangeListener: ((Any?, Any?, Any?) -> Any?)? =
        null
    private var commentOnItemClickListener: Callback2? =
        null
    private var epoxyOnItemClickListener: EpoxyOnItemClickListener? =
        null

    /**
     * Size of the last list passed to setComments, or 0 when that list was null. It is read each
     * time bookDetailScoreInfo is rebuilt.
     */
    private var commentNum: Int = 0

    /**
     * Full-width rows take span 4 and each recommendation takes span 1, so four recommendation
     * items share the span of one full-width row.
     */
    private val defaultSpanSize = SpanSizeOverrideCallback { _, _, _ -> 4 }

    private val spanSize2 = SpanSizeOverrideCallback { _, _, _ -> 1 }

    fun hasBookData(): Boolean = book != null

    // The top books, the reply and detail callbacks in the forms the detail fragment sets them.
    var topBooks: BookDetailViewPagerInfo?
        get() = mTopBooksInfo
        /**
         * The property's JVM setter would clash with the setTopBooks function, so it gets another
         * JVM name. A null value is ignored, so this property can never clear the pager data, and
         * a non-null value is stored without a rebuild.
         */
        @JvmName("assignTopBooks") set(value) { if (value != null) setTopBooks(value) }

    /**
     * The var bookCommentReplyClick already has a JVM setter with this signature, so this function
     * needs its own JVM name; the same holds for the detail-click setter below.
     */
    @JvmName("assignBookCommentReplyClick")
    fun setBookCommentReplyClick(listener: TwoArgCallback?) { bookCommentReplyClick = listener }

    @JvmName("assignBookCommentDetailClick")
    fun setBookCommentDetailClick(listener: Callback2?) { bookCommentDetailClick = listener }

    /**
     * Removes one comment and rebuilds, but does nothing when the list is null or empty or when no
     * book is set. An index outside 0..size-1 makes removeAt throw. commentNum and the score row
     * stay at the values from the last setComments.
     */
    fun removeCommentAt(index: Int) {
        if (!curComments.isNullOrEmpty()) {
            if (book == null) return
            curComments?.removeAt(index)
            requestModelBuild()
        }
    }

    fun setBook(book: Book) {
        this.book = book
        // Recomputes the score row from the new book's score and the current commentNum. Because
        // of this, calling setComments before setBook still gives the right count.
        this.bookDetailScoreInfo = BookDetailScoreInfo(this.userScoreInfo, book.score, commentNum)
        requestModelBuild()
    }

    fun setBookExtension(newBook: NewBookInfo) {
        this.bookExtension = newBook
        requestModelBuild()
    }

    /**
     * The list and its count are stored even when no book is set, but a rebuild happens only when
     * a book exists. For example, passing three comments before the book leaves commentNum at 3
     * with no build, and a later setBook then builds the score row with 3.
     */
    fun setComments(comments: MutableList<Comment>?) {
        this.curComments = comments
        this.commentNum = comments?.size ?: 0
        if (book != null) {
            this.bookDetailScoreInfo = BookDetailScoreInfo(this.userScoreInfo, this.book!!.score, this.commentNum)
        } else {
            return
        }
        requestModelBuild()
    }

    fun setNativeAd(ad: AdItem) {
        // While no book is set, the ad is dropped and never stored.
        if (book == null) return
        nativeAd = ad
        requestModelBuild()
    }

    fun setOnBookCommentItemVisibleChangeListener(
        bookCommentItemFullVisibleChangeListener: Callback2?) {
        // The callback stored here is the one that onCommentItemFullVisibleChangeListener calls
        // with each comment row's full-visibility flag.
        commentOnItemClickListener = bookCommentItemFullVisibleChangeListener
    }

    fun setOnBookItemFullVisibleChangeListener(
        bookItemFullVisibleChangeListener: ((Any?, Any?, Any?) -> Any?)?) {
        this.bookItemFullVisibleChangeListener = bookItemFullVisibleChangeListener
    }

    fun setOnEpoxyItemClickedListener(epoxyOnItemClickListener: EpoxyOnItemClickListener?) {
        this.epoxyOnItemClickListener = epoxyOnItemClickListener
    }

    fun setRecommend(recommend: BookCounter) {
        // The value is stored before the book check, so a later setBook shows it; only the rebuild
        // waits for a book.
        this.recommend = recommend
        if (book == null) return
        requestModelBuild()
    }

    fun setSameAuthorBooks(sameAuthorBooks: BaseModel) {
        if (book == null) return
        requestModelBuild()
    }

    fun setTopBooks(bookDetailViewPagerInfo: BookDetailViewPagerInfo) {
        // Stores the pager data without asking for a build, so it appears at the next build
        // started by some other setter.
        this.mTopBooksInfo = bookDetailViewPagerInfo
    }

    fun setTopFans(rewardTopThree: RewardTopThree) {
        // Like setRecommend, the value is kept even without a book, and only the rebuild is
        // skipped.
        this.rewardTopThree = rewardTopThree
        if (book == null) return
        requestModelBuild()
    }

    fun setUserScoreInfo(scoreInfo: Score) {
        // While no book is set, the call is ignored completely and the user score is not kept.
        book ?: return
        this.userScoreInfo = scoreInfo
        this.bookDetailScoreInfo = BookDetailScoreInfo(this.userScoreInfo, this.book!!.score, commentNum)
        requestModelBuild()
    }

    fun showLoading(show: Boolean) {
        showLoading = show
        requestModelBuild()
    }

    fun updateExtension(ticketNum: String) {
        // Copies every field of the current extension, replaces only the last constructor argument
        // with ticketNum, and rebuilds. It works whether or not a book is set.
        this.bookExtension = NewBookInfo (bookExtension.isNewBook, bookExtension.newBookLimitTime, bookExtension.voteNumber, bookExtension.fuzzyVoteNumber, bookExtension.rewardNum, bookExtension.fuzzyRewardNum, ticketNum)
        requestModelBuild()
    }

    @Suppress("MagicNumber")
    override fun buildModels() {
        if (book == null) return
        // book is a mutable field, so it is read once into curBook and every row in this build
        // uses that snapshot.
        val curBook = book!!
        val tags = curBook.tags
        // The pager is added before the loading check, so it still shows while loading is on.
        mTopBooksInfo?.let { topBooksView ->
            detailTopViewPagerItem {
                id("detailTopViewPager")
                bookDetailViewPagerInfo(topBooksView)
                selectListener { position ->
                    onItemClicked(28, position)
                }
                spanSizeOverride(defaultSpanSize)
            }
        }
        if (showLoading) {
            loading {
                id("detailLoading")
                spanSizeOverride(defaultSpanSize)
            }
            // Returning here leaves the loading row as the last model, so no other section is
            // built.
            return
        }
        bookHeader {
            id("detailBookHeader")
            book(curBook)
            listener { onItemClicked(11) }
            spanSizeOverride(defaultSpanSize)
        }
        // This is true only when isOriginal equals 1, userId is positive and authorName is not
        // empty; for example, isOriginal 1 with userId 0 gives false. DetailTopTips_ takes the
        // flag in its constructor, so it is created directly and passed to add().
        val isOriginal = curBook.isOriginal == 1 && curBook.userId > 0 && curBook.authorName.isNotEmpty()
        add(DetailTopTips_(isOriginal).apply {
            id("detailTopTips")
            detailListener { onItemClicked(6) }
            spanSizeOverride(defaultSpanSize)
        })
        space {
            id("detailSpaceItem BookHeader")
            spanSizeOverride(defaultSpanSize)
        }
        authorHeader {
            id("detailAuthorHeader")
            book(curBook)
            // the author header's callback is not handled here
            listener { _ -> }
            spanSizeOverride(defaultSpanSize)
        }
        bookActions {
            id("detailBookActions")
            book(curBook)
            listener { onItemClicked(10) }
            spanSizeOverride(defaultSpanSize)
        }
        if (tags.isNotEmpty()) {
            // Tags are split on commas first, and if that gives a single piece they are split on
            // semicolons instead. For example, "a;b" first gives ["a;b"] and then ["a", "b"],
            // while "solo" stays as ["solo"].
            var arr = tags.split(",")
            if (arr.size == 1) {
                arr = tags.split(";")
            }

            if (arr.isNotEmpty()) {
                group {
                    id("bookDetailTags")
                    layout(R.layout.horizontal_linear_group)
                    tagsTitle { id("detailTagsTitle") }
                    carouselNoSnapBuilder {
                        id("detailTagsCarousel")
                        this.paddingDp(0)
                        arr.forEachIndexed { index, tag ->
                            detailTag {
                                // The index is part of the id, so repeated tag texts still get
                                // distinct ids.
                                id("detailTagItem $tag $index")
                                tag(tag)
                                // The call is qualified with the controller because, inside the
                                // group and carousel builders, the nearest receiver is the
                                // builder.
                                addClickListener { clickedTag ->
                                    this@DetailController.onItemClicked(9, clickedTag)
                                }
                            }
                        }
                    }
                    spanSizeOverride(this@DetailController.defaultSpanSize)
                }
            }
        }
        val topThree = rewardTopThree
        // Top fans are shown only after setTopFans. When the book's tags are null or empty, an
        // extra space row goes before them.
        topThree?.let { topFansTemp ->
            book?.let { book ->
                if (book.tags.isNullOrEmpty()){
                    space { id("detailSpaceItem tags"); spanSizeOverride(defaultSpanSize) }
                }
            }
            detailTopFans {
                id("detailTopFans")
                topThree(topFansTemp)
                sendGiftListener {
                    onItemClicked(7)
                }
                lookTopFansListener {
                    onItemClicked(8)
                }
                spanSizeOverride(defaultSpanSize)
            }
        }
        space {
            id("detailSpaceItem tags")
            spanSizeOverride(defaultSpanSize)
        }
        recommend?.let { recommend ->
            val recommendBooks = recommend.books

            // The title and the items are added only when the list has books, and the title uses
            // the current book's name.
            if (recommendBooks.size != 0 && recommendBooks.isNotEmpty()) {
                detailTitle {
                    id("detailRecommendTitle")
                    title("${curBook.name}")
                    spanSizeOverride(defaultSpanSize)
                }
                recommendBooks.forEachIndexed { index, bookUpdate ->
                    recommendItem {
                        id("detailRecommendBookItem ${bookUpdate.id} $index")
                        book(bookUpdate)
                        recommend(recommend)
                        index(index)
                        // The arguments are positional: index twice, two fixed numbers, this
                        // book's id and the recommendation id as strings, four nulls, and the
                        // item's traceId.
                        sensorData(ItemSensorData(
                                index,
                                index,
                                6112,
                                0,
                            recommend.books[index].id.toString(),
                            recommend.recommendId.toString(),
                                null,
                                null,
                                null,
                                null,
                                bookUpdate.traceId
                        ))
                        // Sends type 1 with a pair of the book id string and the recommendation,
                        // and passes the row's sensor data through.
                        clickListener { item, itemRecommend, itemSensorData ->
                            onItemClicked(1, Pair(item.id.toString(), itemRecommend), null, itemSensorData)
                        }
                        // Both arguments are force-unwrapped, so a null from the row throws.
                        visibilityListener { visible, itemSensorData -> onItemVisibleChangeListener(visible!!, itemSensorData!!) }
                        // Only the recommendation id and the flag are passed on, and
                        // onItemFullVisibleChangeListener adds a fixed third argument.
                        fullVisibleChangeListener { fullVisible, itemSensorData ->
                            onItemFullVisibleChangeListener(itemSensorData.recommendId.toString(), fullVisible!!)
                        }
                        spanSizeOverride(spanSize2)
                    }
                }
            }
        }
        // comments

        space {
            id("detailSpaceItem comments")
            spanSizeOverride(defaultSpanSize)
        }
        // The comment section is built whenever a list was set, even an empty one, but it is
        // skipped when the list is null.
        curComments?.let { comments ->
            // 评论数据
            book?.let { book ->
                if (book.tags.isNullOrEmpty()){
                    space { id("detailSpaceItem tags"); spanSizeOverride(defaultSpanSize) }
                }
            }

            detailCommentTitleItem {
                id("detailCommentTitle")
                detailListener { onItemClicked(5) }
                spanSizeOverride(defaultSpanSize)
            }

            // Uses the score data as it was last computed by setBook, setComments or
            // setUserScoreInfo.
            val item = bookDetailScoreInfo
            scoreModel {
                id("bookDetailScoreInfo")
                bookDetailScoreInfo(item)
                onScoreClickListener { onItemClicked(3) }
                // The edit action uses the same type 5 as the comment title's listener.
                onScoreEditListener { onItemClicked(5) }
                spanSizeOverride(defaultSpanSize)
            }

            if (comments.isEmpty()) {
                emptyComment {
                    id("DETAIL_ADD_COMMENT")
                    spanSizeOverride(defaultSpanSize)
                }
            } else {
                comments.forEachIndexed { index, comment ->
                    detailCommentItem {
                        id("detailCommentItem ${comment.id} $index")
                        comment(comment)
                        index(index)
                        customPaddingStart(ContinuationUtils.dpToPx(8).toInt())
                        // The last comment has no divider; with three comments, only indices 0 and
                        // 1 get one.
                        showDivider(index != comments.size - 1)
                        // A tap on the like count sends type 2 with the position and comment, and
                        // a tap on the more view calls bookCommentMoreClick. Taps on any other
                        // view do nothing here.
                        detailClickListener { view, clickedComment, position ->
                            if (view.id == R.id.comment_item_like_num) {
                                onItemClicked(2, Pair(position, clickedComment))
                            } else if (view.id == R.id.comment_more) {
                                bookCommentMoreClick?.invoke(view!!, clickedComment!!, position!!)
                            }
                        }
                        fullVisibleChangeListener { fullVisible -> onCommentItemFullVisibleChangeListener(fullVisible!!) }
                        // The arguments are force-unwrapped, so a null from the row throws before
                        // the callback runs; the same applies to the detail listener below.
                        replyCommentListener { position, data -> bookCommentReplyClick?.invoke(position!!, data!!) }
                        commentDetailListener { detailComment -> bookCommentDetailClick?.invoke(detailComment!!) }
                        spanSizeOverride(defaultSpanSize)
                    }
                }
            }
        }

        space {
            id("detailSpaceItem tags")
            spanSizeOverride(defaultSpanSize)
        }

        detailCopyRightItem {
            id("detailCopyRight")
            book(curBook)
            showMore(showMoreCopyRight)
            // Stores the new expanded state and rebuilds, so the expansion survives later builds.
            listener { showMore ->
                showMoreCopyRight = showMore
                requestModelBuild()
            }
            // The report action uses the same type 6 as the top tips listener.
            listenerReport { onItemClicked(6) }
            spanSizeOverride(defaultSpanSize)
        }
    }

    private fun onCommentItemFullVisibleChangeListener(fullVisible: Boolean) {
        // Nothing happens while no comment visibility callback is set.
        commentOnItemClickListener?.let { it(fullVisible) }
    }

    private fun onItemClicked(
        type: Int,
        data: Any? = null,
        itemId: String? = null,
        sensorData: ItemSensorData? = null
    ) {
        // This is the single exit for row clicks, and it does nothing while no
        // EpoxyOnItemClickListener is set.
        epoxyOnItemClickListener?.onClick(type, data, itemId, sensorData)
    }

    private fun onItemFullVisibleChangeListener(id: String, fullVisible: Boolean) {
        // The third argument is always 0.
        bookItemFullVisibleChangeListener?.invoke(id, fullVisible, 0)
    }

    private fun onItemVisibleChangeListener(visible: Boolean, sensorData: ItemSensorData) {
        bookItemVisibleChangeListener?.invoke(visible, sensorData)
    }

    /**
     * Set through setOnBookItemVisibleChangeListener, it receives each recommendation row's
     * visibility flag and sensor data.
     */
    private var bookItemVisibleChangeListener:TwoArgCallback? = null

    fun setOnBookItemVisibleChangeListener(bookItemVisibleChangeListener:TwoArgCallback?){
        this.bookItemVisibleChangeListener = bookItemVisibleChangeListener
    }
}
