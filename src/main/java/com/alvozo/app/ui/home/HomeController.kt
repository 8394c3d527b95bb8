/*
 * Builds the home screen's recycler rows from three inputs handed to setData: the recommendation
 * sections, the appended feed books and the top-tag search books. The public methods such as
 * setHomePage, addMoreBooks, refreshTopTagBooks and the show and reset load-more methods first
 * change the controller's own lists and flags, then pass all three back to setData, which makes
 * Epoxy run buildModels again. buildModels walks the sections in order, picks row models by each
 * section's type and state, and keeps a running book count for page positions. It then appends the
 * more-books grid and a footer chosen from the load-more flags. Every row callback ends in
 * onItemClicked or one of the visibility forwarders, which hand a click code or sensor data to
 * whichever listener is set when the callback fires.
 */
package com.alvozo.app.ui.home

import android.annotation.SuppressLint
import android.graphics.Color
import android.net.Uri
import com.airbnb.epoxy.Typed3EpoxyController
import com.airbnb.epoxy.GroupModel_
import com.hotbuku.hotbuku.R
import com.alvozo.app.ui.home.epoxy_models.TitleLikeItem_
import com.alvozo.app.ui.home.model_helpers.EpoxyOnItemClickListener
import com.alvozo.app.ui.home.model_helpers.carouselNoSnapBuilder
import com.elritix.domain.model.State
import decoration.SpacingItemDecoration
import util.dpToPx
import app.model.Book
import app.model.RankTitle
import app.model.StoreRecommend
import app.feed.HomeFeedData
import home.epoxy.BookGridModel
import home.epoxy.BookListModel
import home.epoxy.BookRankingModel
import home.epoxy.BookTopTagModel
import home.epoxy.CarouselPagerSnapModel
import home.epoxy.ChannelsModel
import home.epoxy.ErrorStateModel
import home.epoxy.FooterChangeItemModel
import home.epoxy.GenresModel
import home.epoxy.HomeSpaceItemModel
import home.epoxy.LoadMoreEndedItemModel
import home.epoxy.LoadMoreFailedItemModel
import home.epoxy.LoadMoreViewItemModel
import home.epoxy.LoadingItemModel
import home.epoxy.PersonCollectionItemModel
import home.epoxy.PersonalizedBookGridItemModel
import home.epoxy.RankCatalogItemModel
import home.epoxy.RankTitleItemModel
import home.epoxy.SectionTitleModel
import home.epoxy.TopTagErrorModel
import home.epoxy.TopTagsNewModel
import app.searchmodel.SearchBook
import spacing.ItemSpacing

/**
 * The three type parameters are, in order, the sections (nullable), the more-books feed and the
 * top-tag search books, and buildModels receives them in that same order. A null first argument
 * builds no section rows but still builds the feed block and footer.
 */
class HomeController(pageName: String, language: String) :
    Typed3EpoxyController<List<StoreRecommend>?,
            List<HomeFeedData>,
            List<SearchBook>>() {

    /**
     * Static entry points for callbacks that hold a controller reference rather than capturing
     * one. The click functions all reach the private onItemClicked, so a listener sees the same
     * code and payload whether a tap arrives through these or through the lambdas built in
     * buildModels.
     */
    companion object {
        const val TAG = "HomeController"

        /*
         * The item models' click callbacks (HomeControllerItemClickDispatcher,
         * HomeControllerBookClickDispatcher, HomeControllerSupplier)
         * call these with the controller first; each reports the click code the rows built here
         * report for the same tap, and returns Unit to the callback.
         */

        /** A genre tapped on a genre shelf: code 12. */
        @JvmStatic
        fun onShelfItemClicked(controller: HomeController, genre: app.model.StoreCategoryNew): Any {
            // Unit is returned typed as Any. The code and payload match the callback set on
            // GenresModel in buildModels.
            controller.onItemClicked(12, genre)
            return Unit
        }

        /** A ranking title tapped: code 17. */
        @JvmStatic
        fun onRankTitleClicked(controller: HomeController, rankTitle: RankTitle): Any {
            // Same code and payload as the rank catalog row's onItemClick and the rank title row's
            // onRankTitleClick.
            controller.onItemClicked(17, rankTitle)
            return Unit
        }

        /**
         * Delegates unchanged, so both entry points report code 17 with the same rank title.
         */
        @JvmStatic
        fun onRankTitleClickedAlt(controller: HomeController, rankTitle: RankTitle): Any =
            onRankTitleClicked(controller, rankTitle)

        /** A section title's link tapped: code 0. */
        @JvmStatic
        fun onTitleClicked(controller: HomeController, link: String): Any {
            controller.onItemClicked(0, link)
            return Unit
        }

        /** A book tapped in a section: code 1 with the book id and its section, action and sensor data. */
        @JvmStatic
        fun onBookClickedWithSensor(
            controller: HomeController,
            book: Book,
            recommend: StoreRecommend,
            action: String?,
            sensorData: ItemSensorData?,
        ): Any {
            // The payload pair holds the book id as a string and the whole section object. Action
            // and sensor data go to the listener as separate arguments, not inside the pair.
            controller.onItemClicked(1, Pair(book.id.toString(), recommend), action, sensorData)
            return Unit
        }

        /**
         * Both rank-book entry points delegate unchanged, so at the listener a rank-book tap has
         * the same code 1 and the same pair shape as a section book tap.
         */
        @JvmStatic
        fun onRankBookClicked(
            controller: HomeController,
            book: Book,
            recommend: StoreRecommend,
            action: String?,
            sensorData: ItemSensorData?,
        ): Any = onBookClickedWithSensor(controller, book, recommend, action, sensorData)

        @JvmStatic
        fun onRankBookClickedAlt(
            controller: HomeController,
            book: Book,
            recommend: StoreRecommend,
            action: String?,
            sensorData: ItemSensorData?,
        ): Any = onBookClickedWithSensor(controller, book, recommend, action, sensorData)

        /** A top-tag book tapped: code 14 with the book id and the section's tag link. */
        @JvmStatic
        fun onBookClickedWithTag(
            controller: HomeController,
            book: Book,
            recommend: StoreRecommend,
            action: String?,
            sensorData: ItemSensorData?,
        ): Any {
            // The pair's second element is recommend.tagLink, which the top-tag row's callback in
            // buildModels overwrites on every tag tap. The link reported is therefore the last tag
            // chosen on that section object.
            controller.onItemClicked(14, Pair(book.id.toString(), recommend.tagLink))
            return Unit
        }

        /** A section's change tapped: code 11 with its position and the section. */
        @JvmStatic
        fun onSectionItemClicked(controller: HomeController, recommend: StoreRecommend, index: Int): Any {
            // Same code and pair shape as the change row built by getFooterChangeModel: index
            // first, then the section.
            controller.onItemClicked(11, Pair(index, recommend))
            return Unit
        }

        /** Span sizes of a grid row (Epoxy's span callback arguments): three cells a row, or one. */
        @JvmStatic
        fun spanSizeThree(totalSpanCount: Int, position: Int, itemCount: Int): Int = totalSpanCount / 3

        /**
         * spanSizeThree uses integer division. A total of 12 gives 4, three cells to a row, while
         * a total of 10 gives 3 and leaves one span unused. spanSizeOne returns the whole total,
         * so the row spans the full width. Neither function looks at position or item count.
         */
        @JvmStatic
        fun spanSizeOne(totalSpanCount: Int, position: Int, itemCount: Int): Int = totalSpanCount

        /** A section's retry tapped: code 15 with its type and position. */
        @JvmStatic
        fun onSectionPositionClicked(controller: HomeController, recommend: StoreRecommend, index: Int): Any {
            // The pair is the section's type, then its index. The retry rows built in buildModels
            // send this same shape.
            controller.onItemClicked(15, Pair(recommend.type, index))
            return Unit
        }
    }

    /**
     * Used only in model ids: the section book rows and the more-books title include it.
     */
    private val pageName: String = pageName

    /**
     * Used only in footer ids.
     */
    private val language: String = language

    /**
     * Heading text for the more-books block, set by addMoreBooks. It is both the TitleLikeItem_
     * text and part of that row's id, so a new title gives Epoxy a new row id rather than a
     * changed row.
     */
    private var title = ""

    /** A book tapped in a section, with no action: code 1, as onBookClickedWithSensor. */
    fun onBookClickedNoTag(book: Book, group: StoreRecommend, sensorData: ItemSensorData?): Any =
        onBookClickedWithSensor(this, book, group, null, sensorData)

    /**
     * Span sizes handed to spanSizeOverride; each callback ignores its arguments and returns a
     * fixed count. 12 is the size used by every section header, carousel group, state row, list
     * row, spacer and footer. 4 is a third of it, so three section grid books fit in that width. 6
     * is half, so two more-books cards fit.
     */
    private val defaultSpanSize = com.airbnb.epoxy.EpoxyModel.SpanSizeOverrideCallback { _, _, _ -> 12 }
    private val spanSize6 = com.airbnb.epoxy.EpoxyModel.SpanSizeOverrideCallback { _, _, _ -> 6 }
    private val spanSize4 = com.airbnb.epoxy.EpoxyModel.SpanSizeOverrideCallback { _, _, _ -> 4 }
    private val spanSize3 = com.airbnb.epoxy.EpoxyModel.SpanSizeOverrideCallback { _, _, _ -> 3 }

    /**
     * Retained copy of the sections from setHomePage. The other rebuild methods pass this list
     * back to setData, so the sections survive load-more and top-tag refreshes. refreshTopTagBooks
     * changes state on these same objects.
     */
    private val recommendList: MutableList<StoreRecommend> = mutableListOf()
    /**
     * Receives section id, full-visibility flag and section index from
     * onItemFullVisibleChangeListener. While null, full-visibility reports are dropped.
     */
    private var bookItemFullVisibleChangeListener: ((String, Boolean, Int) -> Any?)? = null
    /**
     * Called with the visibility flag and the row's sensor data for every book row kind except
     * top-tag books, which have their own listener.
     */
    private var bookItemVisibleChangeListener: ((Boolean, ItemSensorData) -> Any?)? = null
    /**
     * Arguments arrive as visible, book id, then keyword. This order differs from the forwarder's
     * parameter order.
     */
    private var topTagBookItemVisibleChangeListener: ((Boolean, String, String) -> Any?)? = null // 顶部Tag book可见监听
    /**
     * Receives the six arguments in the same order onBannerVisibleChangeListener takes them.
     */
    private var bannerItemVisibleChangeListener: ((String, String, String, Boolean, String, String) -> Any?)? = null
    /**
     * The single sink for every click code. While it is null, row callbacks still run, but their
     * reports are dropped.
     */
    private var epoxyOnItemClickListener: EpoxyOnItemClickListener? = null
    /**
     * Footer flags read by buildModels. showLoadMore and showLoadMoreFailed set only their own
     * flag, so two flags can be true at once, and the order checked in buildModels then decides
     * which footer shows. showLoadMoreEnded and resetLoadMoreState clear the others.
     */
    private var showLoadMore = false
    private var showLoadMoreEnded = false
    private var showLoadMoreFailed = false
    /**
     * Accumulated feed pages. addMoreBooks appends to it and only refreshData clears it, so every
     * page added since the last refresh is rebuilt on each setData.
     */
    private val moreBooks: MutableList<HomeFeedData> = mutableListOf()
    /**
     * Latest top-tag results, replaced as a whole by refreshTopTagBooks. Every top-tag section in
     * SUCCESS state draws its cards from this one list.
     */
    private val _searchBooks: MutableList<SearchBook> = mutableListOf()

    /**
     * Forwards banner visibility unchanged in argument order. With no listener set, the report is
     * dropped.
     */
    private fun onBannerVisibleChangeListener(
        bannerType: String,
        bannerId: String,
        bannerPosition: String,
        fullVisible: Boolean,
        eventId: String,
        groupId: String,
    ) {
        bannerItemVisibleChangeListener?.invoke(
            bannerType,
            bannerId,
            bannerPosition,
            fullVisible,
            eventId,
            groupId,
        )
    }

    /**
     * 加载更多
     */
    fun addMoreBooks(books: List<HomeFeedData>, title: String) {
        moreBooks.addAll(books)
        // The latest page's title replaces any earlier one for the whole more-books block, not
        // just for the new books.
        this.title = title
        // Clearing the flags removes the footer that showed while this page was fetched. No footer
        // appears again until another show method sets a flag.
        resetLoadMoreState()
        // The retained lists are passed as the data, so the rebuild shows every section, all
        // accumulated feed books and the current search books.
        setData(recommendList, moreBooks, _searchBooks)
    }

    /**
     * Epoxy calls this with the three values last passed to setData. Rows are added in order: for
     * each section, a header and content chosen by its type, then one spacer; after all sections,
     * the more-books heading, the cards and a footer. count holds how many items the earlier
     * sections held, so each book's pagePosition continues across sections.
     */
    @SuppressLint("UseKtx")
    override fun buildModels(
        data: List<StoreRecommend>?,
        books: List<HomeFeedData>,
        searchBooks: List<SearchBook>,
    ) {
        // 已添加的书籍数量，用于埋点中的页面位置
        var count = 0
        // Trace of count: a first section of type 101 with 5 books reports pagePositions 0 to 4
        // and leaves count at 5. A following type 112 section with 8 books then reports 5 to 12
        // and leaves count at 13.
        data?.forEachIndexed { index, item ->
            when (item.type) {
                101 -> {
                    // getModels gets listSize 0, so every book in this section becomes a span-4
                    // grid cell. It returns the updated running count.
                    count = getModels(item, 0, index, count)
                }
                129 -> {
                    // Genre shelf, built only when the section has genres. Here the header is
                    // conditional on a non-empty, shown title, unlike the book sections, which add
                    // a header whenever they have books.
                    if (item.genres.isNotEmpty()) {
                        if (item.title.isNotEmpty() && item.showTitle)
                            getTitleModel(item, index)
                        val genresModel = GenresModel()
                        genresModel.id("genresItem ${item.id} ${item.type}")
                        genresModel.genresInfo(item)
                        // Same code and payload as the companion's onShelfItemClicked.
                        genresModel.onItemCallback { genre ->
                            onItemClicked(12, genre)
                        }
                        genresModel.spanSizeOverride(defaultSpanSize)
                        add(genresModel)
                        // Adds the number of genres, not books, to the offset for later
                        // pagePositions.
                        count += item.genres.size
                    }
                }
                134 -> {
                    // Channel row, built only when there are channels. This branch adds no header.
                    if (item.channels.isNotEmpty()) {
                        val channelsModel = ChannelsModel()
                        channelsModel.id("channelsItem ${item.id} ${item.type}")
                        channelsModel.channeldata(item)
                        // Code 10 with channel id, then name, the same as onMoreClick.
                        channelsModel.channelItemMoreClick { channelId, channelName ->
                            onItemClicked(10, Pair(channelId, channelName))
                        }
                        channelsModel.spanSizeOverride(defaultSpanSize)
                        add(channelsModel)
                        // Adds the number of channels to the offset for later pagePositions.
                        count += item.channels.size
                    }
                }
                146 -> {
                    // Returning from the forEachIndexed lambda ends this section's iteration
                    // early. That also skips the spacer added after the when, so an empty section
                    // of this type leaves no gap at all.
                    if (item.books.isEmpty()) return@forEachIndexed
                    // The header is added without checking showTitle. getTitleModel gives an empty
                    // title 12dp of top padding instead of 16dp.
                    getTitleModel(item, index)
                    val group = GroupModel_()
                    group.id("nestedScrollableGroup ${item.type} ${item.title} ${item.id}")
                    group.layout(R.layout.nested_scroll_host_group_personal_collection)
                    // The carousel sits inside a GroupModel_ with its own layout. Cards are built
                    // once per entry of bookGroups, not once per book.
                    group.carouselNoSnapBuilder {
                        id("carouselNoSnap ${item.type} ${item.title} ${item.id}")
                        paddingDp(0)
                        scrollTo0(true)
                        // 16 between cards horizontally; every edge and the vertical gap are zero.
                        val spacing = ItemSpacing()
                        spacing.horizontalSpacing = 16
                        spacing.verticalSpacing = 0
                        spacing.left = 0
                        spacing.right = 0
                        spacing.top = 0
                        spacing.bottom = 0
                        itemDecoration(SpacingItemDecoration(spacing))
                        item.bookGroups.forEachIndexed { groupIndex, groupBooks ->
                            val personCollectionItem = PersonCollectionItemModel()
                            personCollectionItem.id("personCollectionItem ${item.type} $groupIndex ${item.id}")
                            personCollectionItem.books(groupBooks)
                            // Every card in the section gets the same value, the offset at the
                            // section's start, not a per-card position.
                            personCollectionItem.indexInPage(count)
                            personCollectionItem.recommendIndex(index)
                            personCollectionItem.position(groupIndex)
                            personCollectionItem.navigation(item)
                            // This callback reports true regardless of its first argument. The
                            // sensor data must be non-null, because the !! throws otherwise.
                            personCollectionItem.onVisibleChange { _, sensorData ->
                                this@HomeController.onItemVisibleChangeListener(true, sensorData!!)
                            }
                            // 书籍中部可见监听回调
                            personCollectionItem.onFullVisibleChange { _, sensorData ->
                                this@HomeController.onItemFullVisibleChangeListener(
                                    sensorData.recommendId.toString(),
                                    true,
                                    sensorData.recommendIndex ?: 0
                                )
                            }
                            // The row hands back a pair of book id and sensor data. The id is
                            // paired with this section object and reported as code 1 with no
                            // action.
                            personCollectionItem.onBookClickWithSensorData { pair ->
                                this@HomeController.onItemClicked(1, Pair(pair.first, item), null, pair.second)
                            }
                            add(personCollectionItem)
                        }
                    }
                    group.spanSizeOverride(defaultSpanSize)
                    add(group)
                    // Advances by the section's book count, although the cards are built from
                    // bookGroups.
                    count += item.books.size
                }
                140 -> {
                    // Ranking catalog: a selector row, then one row picked by the section's state.
                    // A state outside the four listed adds nothing below the selector.
                    if (item.identities.isNotEmpty()) {
                        val rankCatalogItem = RankCatalogItemModel()
                        rankCatalogItem.id("rankCatalogItem $index ${item.id} ${item.title} ${item.type}")
                        rankCatalogItem.data(item.identities)
                        rankCatalogItem.position(index)
                        // Code 18 carries the rank index, then the rank title. A plain selection
                        // uses code 17 with only the title.
                        rankCatalogItem.exploreClick { rankIndex, rankTitle ->
                            onItemClicked(18, Pair(rankIndex, rankTitle))
                        }
                        rankCatalogItem.onItemClick { rankTitle ->
                            onItemClicked(17, rankTitle)
                        }
                        rankCatalogItem.spanSizeOverride(defaultSpanSize)
                        add(rankCatalogItem)
                        // ERROR and EMPTY both use ErrorStateModel with the same id but a
                        // different image and text. They cannot clash, because a section holds one
                        // state at a time.
                        when (item.state) {
                            State.LOADING -> {
                                val loadingItem = LoadingItemModel()
                                loadingItem.id("loadingItem ${item.type} ${item.title} ${item.id}")
                                loadingItem.spanSizeOverride(defaultSpanSize)
                                loadingItem.padding(intArrayOf(dpToPx(16f).toInt(), 0, 0, 0))
                                add(loadingItem)
                            }
                            State.SUCCESS -> {
                                // SUCCESS with no books adds nothing, leaving only the selector.
                                if (item.books.isNotEmpty()) {
                                    val group = GroupModel_()
                                    // Group and carousel ids come from type, title and id, so a
                                    // rebuild with the same section keeps the same Epoxy ids and
                                    // the rows update in place.
                                    group.id("nestedScrollableGroup ${item.type} ${item.title} ${item.id}")
                                    group.layout(R.layout.nested_scroll_host_group)
                                    val rankingCarousel = CarouselPagerSnapModel()
                                    rankingCarousel.id("rankingCarouselPagerSnap ${item.type} ${item.title} ${item.id}")
                                    rankingCarousel.paddingDp(0)
                                    rankingCarousel.virtualPage(4)
                                    rankingCarousel.peekPage(true)
                                    rankingCarousel.interval(0)
                                    rankingCarousel.curPosition(-1)
                                    rankingCarousel.bottomBackgroundResId(R.drawable.bg_home_all_ranking_bottom)
                                    rankingCarousel.snapHelper(null)
                                    val spacing = ItemSpacing()
                                    spacing.top = 16
                                    spacing.bottom = 20
                                    spacing.left = 0
                                    spacing.right = 0
                                    spacing.horizontalSpacing = 16
                                    spacing.verticalSpacing = 12
                                    rankingCarousel.itemDecoration(SpacingItemDecoration(spacing))
                                    // Each book becomes one carousel card with span 1. Its
                                    // pagePosition continues from count: with count 5, the third
                                    // book reports 7.
                                    rankingCarousel.models(item.books.mapIndexed { bookIndex, book ->
                                        val bookRankingItem = BookRankingModel()
                                        bookRankingItem.id("BookRankingItemModel ${item.type} ${book.id}")
                                        bookRankingItem.book(book)
                                        bookRankingItem.navigation(item)
                                        bookRankingItem.position(bookIndex)
                                        bookRankingItem.canFollowNumberTypeface(true)
                                        // rankingNo is the book's rankId as text, or null when
                                        // rankId is null.
                                        bookRankingItem.sensorData(
                                            ItemSensorData(
                                                position = bookIndex,
                                                pagePosition = count + bookIndex,
                                                recommendIndex = index,
                                                bookId = book.id.toString(),
                                                recommendId = item.id.toString(),
                                                rankingNo = book.rankId?.toString(),
                                                rankingName = book.rankType,
                                                trackingInfo = book.trackingInfo,
                                            )
                                        )
                                        // The row supplies both the book and the section. The
                                        // action stays at its default of null.
                                        bookRankingItem.onBookClickWithSensorData { clickedBook, recommend, sensorData ->
                                            onItemClicked(
                                                1,
                                                Pair(clickedBook.id.toString(), recommend),
                                                sensorData = sensorData
                                            )
                                        }
                                        // Both values must be non-null; the !! throws otherwise.
                                        bookRankingItem.onVisibleChange { visible, sensorData ->
                                            onItemVisibleChangeListener(visible!!, sensorData!!)
                                        }
                                        bookRankingItem.onFullVisibleChange { visible, sensorData ->
                                            onItemFullVisibleChangeListener(
                                                sensorData.recommendId.toString(),
                                                visible!!,
                                                sensorData.recommendIndex ?: 0
                                            )
                                        }
                                        bookRankingItem.spanSizeOverride(com.airbnb.epoxy.EpoxyModel.SpanSizeOverrideCallback { _, _, _ -> 1 })
                                        bookRankingItem
                                    })
                                    group.add(rankingCarousel)
                                    group.spanSizeOverride(defaultSpanSize)
                                    add(group)
                                }
                            }
                            State.ERROR -> {
                                // Retry sends code 15 with the section type and this section's
                                // index in the data, the same shape as onSectionPositionClicked.
                                val errorItem = ErrorStateModel()
                                errorItem.id("errorItem ${item.type} ${item.title} ${item.id}")
                                errorItem.drawableRes(R.drawable.ic_recommend_ranking_state_error)
                                errorItem.titleRes(R.string.request_fail_click_retry)
                                errorItem.retryClick {
                                    onItemClicked(15, Pair(item.type, index))
                                }
                                errorItem.spanSizeOverride(defaultSpanSize)
                                add(errorItem)
                            }
                            State.EMPTY -> {
                                // The empty state also offers retry, with the same payload.
                                val emptyItem = ErrorStateModel()
                                emptyItem.id("errorItem ${item.type} ${item.title} ${item.id}")
                                emptyItem.drawableRes(R.drawable.img_list_empty_state)
                                emptyItem.titleRes(R.string.there_is_nothing)
                                emptyItem.retryClick {
                                    onItemClicked(15, Pair(item.type, index))
                                }
                                emptyItem.spanSizeOverride(defaultSpanSize)
                                add(emptyItem)
                            }
                            else -> {}
                        }
                        // Adds the book count in every state, so later pagePositions count this
                        // section's books even when no carousel is shown.
                        count += item.books.size
                    }
                }

                // 顶部Tag
                141 -> {
                    // Top-tag section, built only when it has tags. Its cards come from the
                    // separate searchBooks argument, not from item.books.
                    if (item.tags.isNotEmpty()) {
                        if (item.title.isNotEmpty() && item.showTitle)
                            getTitleModel(item, index)
                        val topTagsItem = TopTagsNewModel()
                        topTagsItem.id("topTagsNewItem ${item.type} ${item.title} ${item.id}")
                        topTagsItem.topTagsInfo(item)
                        // The tapped link is written into the section object before code 13 is
                        // reported with the link and index. Later book taps and keyword lookups in
                        // this section read this stored link.
                        topTagsItem.onCallback { link ->
                            item.tagLink = link
                            onItemClicked(13, Pair(link, index))
                        }
                        topTagsItem.spanSizeOverride(defaultSpanSize)
                        add(topTagsItem)
                        // 根据顶部Tag的数据状态返回对应状态的item
                        when (item.state) {
                            // LOADING adds a loading row with a fixed background color and 16dp
                            // padding on three sides.
                            State.LOADING -> {
                                val loadingItem = LoadingItemModel()
                                loadingItem.id("loadingItem ${item.type} ${item.title} ${item.id}")
                                loadingItem.bg(Color.parseColor("#FFF0E1FA")) // 背景色
                                loadingItem.spanSizeOverride(defaultSpanSize)
                                loadingItem.padding(
                                    intArrayOf(
                                        dpToPx(16f).toInt(),
                                        dpToPx(16f).toInt(),
                                        0,
                                        dpToPx(16f).toInt()
                                    )
                                )
                                add(loadingItem)
                            }
                            State.SUCCESS -> {
                                // SUCCESS with no search books adds nothing, leaving only the tag
                                // row.
                                if (searchBooks.isNotEmpty()) {
                                    val group = GroupModel_()
                                    group.id("nestedScrollableGroup ${item.type} ${item.title} ${item.id}")
                                    group.layout(R.layout.nested_scroll_host_group)
                                    group.spanSizeOverride(defaultSpanSize)
                                    val topTagCarousel = CarouselPagerSnapModel()
                                    topTagCarousel.id("carouselPagerSnap ${item.type} ${item.title} ${item.id}")
                                    topTagCarousel.paddingDp(0)
                                    topTagCarousel.virtualPage(4)
                                    topTagCarousel.peekPage(true)
                                    topTagCarousel.interval(16)
                                    topTagCarousel.curPosition(-1)
                                    topTagCarousel.bottomBackgroundResId(R.drawable.bg_home_top_tag_book)
                                    val spacing = ItemSpacing()
                                    spacing.top = 12
                                    spacing.bottom = 12
                                    spacing.left = 16
                                    spacing.right = 0
                                    spacing.horizontalSpacing = 12
                                    spacing.verticalSpacing = 12
                                    topTagCarousel.itemDecoration(SpacingItemDecoration(spacing))
                                    // Cards come from the shared searchBooks list, whichever
                                    // top-tag section is being built. Each card gets span 1 inside
                                    // the carousel.
                                    topTagCarousel.models(searchBooks.mapIndexed { bookIndex, searchBook ->
                                        val bookTopTagItem = BookTopTagModel()
                                        bookTopTagItem.id("BookTopTagItemModel ${item.type} ${searchBook.id}")
                                        bookTopTagItem.book(searchBook)
                                        bookTopTagItem.navigation(item)
                                        bookTopTagItem.position(bookIndex)
                                        // pagePosition continues from count, like the ranking
                                        // cards.
                                        bookTopTagItem.sensorData(
                                            ItemSensorData(
                                                position = bookIndex,
                                                pagePosition = count + bookIndex,
                                                recommendIndex = index,
                                                bookId = searchBook.id.toString(),
                                                recommendId = item.id.toString(),
                                                trackingInfo = searchBook.trackingInfo,
                                            )
                                        )
                                        // Same code-14 payload as onBookClickedWithTag: the book
                                        // id and the section's current tagLink.
                                        bookTopTagItem.onBookClick { clickedBook, recommend ->
                                            onItemClicked(
                                                14,
                                                Pair(clickedBook.id.toString(), recommend.tagLink)
                                            )
                                        }
                                        // The keyword is read from the stored tagLink, after
                                        // trimming, each time visibility changes. A link without a
                                        // keyword query parameter reports an empty keyword.
                                        bookTopTagItem.onVisibleChange { visible ->
                                            val keyword =
                                                Uri.parse(item.tagLink.trim()).getQueryParameter("keyword") ?: ""
                                            // The forwarder takes the book id first. It reorders
                                            // the values to visible, id, keyword when it invokes
                                            // the listener.
                                            onTopTagBookItemVisibleChangeListener(
                                                searchBook.id.toString(),
                                                visible!!,
                                                keyword
                                            ) // 顶部Tag book可见监听回调
                                        }
                                        bookTopTagItem.spanSizeOverride(com.airbnb.epoxy.EpoxyModel.SpanSizeOverrideCallback { _, _, _ -> 1 })
                                        bookTopTagItem
                                    })
                                    topTagCarousel.spanSizeOverride(defaultSpanSize)
                                    group.add(topTagCarousel)
                                    add(group)
                                }
                            }
                            // 顶部Tag error状态
                            State.ERROR -> {
                                val topTagErrorItem = TopTagErrorModel()
                                topTagErrorItem.id("errorItem ${item.type} ${item.title} ${item.id}")
                                topTagErrorItem.bg(Color.parseColor("#FFF0E1FA")) // 背景色
                                topTagErrorItem.drawableRes(R.drawable.ic_recommend_tag_state_error)
                                topTagErrorItem.navigation(item)
                                // The row supplies the section type itself. It is paired with this
                                // index under code 15, like the other retry rows.
                                topTagErrorItem.retryOnClick { recommendType -> // 重试方法
                                    onItemClicked(15, Pair(recommendType, index))
                                }
                                topTagErrorItem.spanSizeOverride(defaultSpanSize)
                                add(topTagErrorItem)
                            }
                            else -> {}
                        }
                        // Adds the number of tags, not search books, to the offset for later
                        // pagePositions.
                        count += item.tags.size
                    }
                }
                112 -> {
                    // Mixed layout: the first six books become span-4 grid cells, and any beyond
                    // that become list rows with span 12.
                    if (item.books.isNotEmpty()) {
                        getTitleModel(item, index)
                        // Example with 8 books: indices 0 to 5 are grid cells at positions 0 to 5,
                        // and indices 6 and 7 are list rows at positions 0 and 1. Every sensor
                        // position keeps the raw index, 0 to 7.
                        item.books.forEachIndexed { bookIndex, book ->
                            if (bookIndex < 6) {
                                val bookGridItem = BookGridModel()
                                bookGridItem.id("bookGridItem ${book.id} ${item.id} ${item.id} $pageName")
                                bookGridItem.book(book)
                                bookGridItem.navigation(item)
                                bookGridItem.sensorData(
                                    ItemSensorData(
                                        position = bookIndex,
                                        pagePosition = count + bookIndex,
                                        recommendIndex = index,
                                        bookId = book.id.toString(),
                                        recommendId = item.id.toString(),
                                        trackingInfo = book.trackingInfo,
                                    )
                                )
                                // Grid cells pass the section object and forward both action and
                                // sensor data.
                                bookGridItem.onBookClickWithSensorData { clickedBook, recommend, action, sensorData ->
                                    onItemClicked(1, Pair(clickedBook.id.toString(), recommend), action, sensorData)
                                }
                                bookGridItem.position(bookIndex)
                                bookGridItem.spanSizeOverride(spanSize4)
                                bookGridItem.onVisibleChange { visible, sensorData ->
                                    onItemVisibleChangeListener(visible!!, sensorData!!)
                                }
                                bookGridItem.onFullVisibleChange { visible, sensorData ->
                                    onItemFullVisibleChangeListener(
                                        sensorData.recommendId.toString(),
                                        visible!!,
                                        sensorData.recommendIndex ?: 0
                                    )
                                }
                                add(bookGridItem)
                            } else {
                                val bookListItem = BookListModel()
                                bookListItem.id("bookListItem ${book.id} ${item.id} ${item.id} $pageName")
                                bookListItem.book(book)
                                bookListItem.navigation(item)
                                bookListItem.position(bookIndex - 6)
                                bookListItem.sensorData(
                                    ItemSensorData(
                                        position = bookIndex,
                                        pagePosition = count + bookIndex,
                                        recommendIndex = index,
                                        bookId = book.id.toString(),
                                        recommendId = item.id.toString(),
                                        trackingInfo = book.trackingInfo,
                                    )
                                )
                                // List rows here report a different pair shape: the section id as
                                // a string instead of the section object, the section's own action
                                // and no sensor data. A code-1 listener must therefore accept both
                                // a section object and a string as the pair's second element.
                                bookListItem.onBookClickWithSensorData { clickedBook, recommend, _, _ ->
                                    onItemClicked(
                                        1,
                                        Pair(clickedBook.id.toString(), recommend.id.toString()),
                                        recommend.action
                                    )
                                }
                                bookListItem.spanSizeOverride(defaultSpanSize)
                                bookListItem.onVisibleChange { visible, sensorData ->
                                    onItemVisibleChangeListener(visible!!, sensorData!!)
                                }
                                bookListItem.onFullVisibleChange { visible, sensorData ->
                                    onItemFullVisibleChangeListener(
                                        sensorData.recommendId.toString(),
                                        visible!!,
                                        sensorData.recommendIndex ?: 0
                                    )
                                }
                                add(bookListItem)
                            }
                        }
                    }
                    // Runs outside the isNotEmpty check, so it adds 0 for an empty section.
                    count += item.books.size
                }
                113, 114 -> {
                    // Same path as type 101: getModels with listSize 0.
                    count = getModels(item, 0, index, count)
                }
                else -> {
                    // A type not listed above still renders its books through getModels, so a new
                    // type shows as a header plus a grid without its own branch.
                    count = getModels(item, 0, index, count)
                }
            }

            // 空白分割线
            val homeSpaceItem = HomeSpaceItemModel()
            homeSpaceItem.id()
            homeSpaceItem.spanSizeOverride(defaultSpanSize)
            // One spacer follows each section that reaches this point, whether or not its branch
            // added rows. For example, a genre section with no genres still gets a spacer. Only
            // the early return for an empty type-146 section skips it.
            add(homeSpaceItem)
        }

        // With no feed books, the footer priority is failed, then loading, then ended. Only the
        // ended footer's id carries the language.
        if (books.isEmpty()) {
            if (showLoadMoreFailed) {
                val loadMoreFailedItem = LoadMoreFailedItemModel()
                loadMoreFailedItem.id("loadMoreFailedItem")
                loadMoreFailedItem.spanSizeOverride(defaultSpanSize)
                add(loadMoreFailedItem)
            } else if (showLoadMore) {
                val loadMoreViewItem = LoadMoreViewItemModel()
                loadMoreViewItem.id("loadMoreViewItem")
                loadMoreViewItem.spanSizeOverride(defaultSpanSize)
                add(loadMoreViewItem)
            } else if (showLoadMoreEnded) {
                val loadMoreEndedItem = LoadMoreEndedItemModel()
                loadMoreEndedItem.id("loadMoreEndedItem $language")
                loadMoreEndedItem.spanSizeOverride(defaultSpanSize)
                add(loadMoreEndedItem)
            }
        }

        // With feed books, the priority changes to ended, then failed, then loading, and all three
        // ids include the language.
        if (books.isNotEmpty()) {
            val titleLikeItem = TitleLikeItem_()
            titleLikeItem.id("MoreBooks $title$pageName")
            titleLikeItem.title(title)
            titleLikeItem.spanSizeOverride(defaultSpanSize)
            add(titleLikeItem)

            books.forEachIndexed { index, feedData ->
                val book = feedData.data as Book
                val personalizedBookGridItem = PersonalizedBookGridItemModel()
                personalizedBookGridItem.id("personalizedBookGridItem ${book.id} $index")
                personalizedBookGridItem.book(book)
                // Sensor values here are local to this block. position is one-based, pagePosition
                // and recommendIndex are the zero-based index without the section count, and
                // recommendId is a fixed string.
                personalizedBookGridItem.sensorData(
                    ItemSensorData(
                        position = index + 1,
                        pagePosition = index,
                        recommendIndex = index,
                        bookId = book.id.toString(),
                        recommendId = "10000",
                    )
                )
                // The click reports code 1 with the book id and the string "0" in place of a
                // section, plus the sensor data.
                personalizedBookGridItem.onBookClickWithSensorData { bookId, sensorData ->
                    onItemClicked(1, Pair(bookId.toString(), "0"), sensorData = sensorData)
                }
                personalizedBookGridItem.position(index)
                personalizedBookGridItem.onVisibleChange { visible, sensorData ->
                    onItemVisibleChangeListener(visible!!, sensorData!!)
                }
                // Half of 12 spans, so two cards fit in the width of a full section row.
                personalizedBookGridItem.spanSizeOverride(spanSize6)
                add(personalizedBookGridItem)
            }

            if (showLoadMoreEnded) {
                val loadMoreEndedItem = LoadMoreEndedItemModel()
                loadMoreEndedItem.id("loadMoreEndedItem ${language}")
                loadMoreEndedItem.spanSizeOverride(defaultSpanSize)
                add(loadMoreEndedItem)
            } else if (showLoadMoreFailed) {
                val loadMoreFailedItem = LoadMoreFailedItemModel()
                loadMoreFailedItem.id("loadMoreFailedItem ${language}")
                loadMoreFailedItem.spanSizeOverride(defaultSpanSize)
                add(loadMoreFailedItem)
            } else if (showLoadMore) {
                val loadMoreViewItem = LoadMoreViewItemModel()
                loadMoreViewItem.id("loadMoreViewItem ${language}")
                loadMoreViewItem.spanSizeOverride(defaultSpanSize)
                add(loadMoreViewItem)
            }
        }
    }

    /**
     * Builds a change row that carries the section's state. Its tap reports code 11 with the index
     * and section the row hands back.
     */
    private fun getFooterChangeModel(recommend: StoreRecommend, index: Int) {
        val footerChangeItem = FooterChangeItemModel()
        footerChangeItem.id("changeItem ${recommend.type} ${recommend.title} ${recommend.id}")
        footerChangeItem.navigation(recommend)
        footerChangeItem.state(recommend.state)
        footerChangeItem.position(index)
        footerChangeItem.onChangeClick { changeIndex, changeRecommend ->
            onItemClicked(11, Pair(changeIndex, changeRecommend))
        }
        footerChangeItem.spanSizeOverride(defaultSpanSize)
        add(footerChangeItem)
    }

    /**
     * Adds a section's header and book rows, then returns the new running count. Books with index
     * below listSize become list rows; the rest become grid cells whose position restarts at 0.
     * Every sensor pagePosition is indexInPage plus the raw index.
     */
    private fun getModels(
        recommend: StoreRecommend,
        listSize: Int,
        realPosition: Int,
        indexInPage: Int,
    ): Int {
        val books = recommend.books
        // An empty section adds no header and returns indexInPage unchanged.
        if (books.isNotEmpty()) {
            getTitleModel(recommend, realPosition)
            books.forEachIndexed { index, book ->
                if (index < listSize) {
                    val bookListItem = BookListModel()
                    bookListItem.id("bookListItem ${book.id} ${recommend.id} $pageName")
                    bookListItem.book(book)
                    bookListItem.navigation(recommend)
                    bookListItem.position(index)
                    bookListItem.sensorData(
                        ItemSensorData(
                            position = index,
                            pagePosition = indexInPage + index,
                            recommendIndex = realPosition,
                            bookId = book.id.toString(),
                            recommendId = recommend.id.toString(),
                            trackingInfo = book.trackingInfo,
                        )
                    )
                    bookListItem.spanSizeOverride(defaultSpanSize)
                    bookListItem.onBookClickWithSensorData { clickedBook, clickedRecommend, action, sensorData ->
                        onItemClicked(1, Pair(clickedBook.id.toString(), clickedRecommend), action, sensorData)
                    }
                    bookListItem.onVisibleChange { visible, sensorData ->
                        onItemVisibleChangeListener(visible!!, sensorData!!)
                    }
                    bookListItem.onFullVisibleChange { visible, sensorData ->
                        onItemFullVisibleChangeListener(
                            sensorData.recommendId.toString(),
                            visible!!,
                            sensorData.recommendIndex ?: 0
                        )
                    }
                    add(bookListItem)
                } else {
                    val bookGridItem = BookGridModel()
                    bookGridItem.id("bookGridItem ${book.id}  ${recommend.id} $pageName")
                    bookGridItem.book(book)
                    bookGridItem.navigation(recommend)
                    bookGridItem.sensorData(
                        ItemSensorData(
                            position = index,
                            pagePosition = indexInPage + index,
                            recommendIndex = realPosition,
                            bookId = book.id.toString(),
                            recommendId = recommend.id.toString(),
                            trackingInfo = book.trackingInfo,
                        )
                    )
                    bookGridItem.onBookClickWithSensorData { clickedBook, clickedRecommend, action, sensorData ->
                        onItemClicked(1, Pair(clickedBook.id.toString(), clickedRecommend), action, sensorData)
                    }
                    // Example with listSize 2 and 5 books: indices 0 and 1 are list rows, and
                    // indices 2 to 4 are grid cells at positions 0 to 2.
                    bookGridItem.position(index - listSize)
                    bookGridItem.spanSizeOverride(spanSize4)
                    bookGridItem.onVisibleChange { visible, sensorData ->
                        onItemVisibleChangeListener(visible!!, sensorData!!)
                    }
                    bookGridItem.onFullVisibleChange { visible, sensorData ->
                        onItemFullVisibleChangeListener(
                            sensorData.recommendId.toString(),
                            visible!!,
                            sensorData.recommendIndex ?: 0
                        )
                    }
                    add(bookGridItem)
                }
            }
            // For example, 4 books starting at offset 10 return 14, which becomes the next
            // section's offset.
            return books.size + indexInPage
        }
        return indexInPage
    }

    /**
     * Builds a rank title row. The first section, index 0, gets a 16dp top margin, and a title tap
     * reports code 17 like the catalog row.
     */
    private fun getRankTitleModel(
        recommend: StoreRecommend,
        index: Int,
        rankTitle: RankTitle,
        paddingTop: Int = 0,
    ) {
        val rankTitleItem = RankTitleItemModel()
        rankTitleItem.id("rankTitleItem ${recommend.type} ${recommend.title} ${recommend.id}")
        rankTitleItem.navigation(recommend)
        rankTitleItem.paddingTop(paddingTop)
        rankTitleItem.rankTitle(rankTitle)
        if (index == 0) {
            rankTitleItem.topMargin(dpToPx(16f).toInt())
        }
        rankTitleItem.onRankTitleClick { clickedRankTitle ->
            onItemClicked(17, clickedRankTitle)
        }
        rankTitleItem.spanSizeOverride(defaultSpanSize)
        add(rankTitleItem)
    }

    /**
     * Adds the section header used by the book sections. The defaults give a rounded-top
     * background drawable, no left padding and 16dp top padding.
     */
    private fun getTitleModel(
        recommend: StoreRecommend,
        index: Int,
        drawableId: Int = R.drawable.bg_home_radius_top,
        color: String = "",
        paddingLeft: Int = 0,
        paddingTop: Int = dpToPx(16f).toInt(),
    ) {
        val sectionTitle = SectionTitleModel()
        sectionTitle.id("titleItem ${recommend.type} ${recommend.title} ${recommend.id}")
        sectionTitle.navigation(recommend)
        // The 8dp top margin applies only to the first section when its title is empty or hidden.
        // Example: index 0 with an empty title gets the 8dp margin and 12dp top padding, while
        // index 3 with a visible title gets no margin and 16dp.
        if (index == 0 && (recommend.title.isEmpty() || !recommend.showTitle)) {
            sectionTitle.topMargin(dpToPx(8f).toInt())
        }
        sectionTitle.padding(
            intArrayOf(
                paddingLeft,
                if (recommend.title.isEmpty()) dpToPx(12f).toInt() else paddingTop,
                0,
                0
            )
        )
        sectionTitle.backgroundRes(drawableId)
        // Tapped links are reported as code 0, the same as onTitleClicked.
        sectionTitle.onTitleClick { link ->
            onItemClicked(0, link)
        }
        sectionTitle.spanSizeOverride(defaultSpanSize)
        add(sectionTitle)
    }

    /**
     * Number of feed books added since the last refreshData.
     */
    val moreBooksSize: Int
        get() = moreBooks.size

    fun hasMoreBooks(): Boolean = moreBooks.isNotEmpty()

    /**
     * Reflects only the showLoadMore flag. The failed or ended flag can be true while this is
     * false, and showLoadMoreFailed leaves this flag as it was.
     */
    val isLoadingMore: Boolean
        get() = showLoadMore


    /**
     * Stays true after showLoadMoreEnded until the next reset, which addMoreBooks, refreshData and
     * setHomePage all perform.
     */
    fun loadMoreEnd(): Boolean {
        return showLoadMoreEnded
    }

    fun moreBookFirstPage(): Boolean {
        // A threshold on the accumulated count: 10 books still count as the first page, 11 do not,
        // and 0 also gives true.
        return moreBooks.size <= 10
    }

    /**
     * Drops all feed books and footer flags but keeps the sections and search books, then
     * rebuilds.
     */
    fun refreshData() {
        moreBooks.clear()
        resetLoadMoreState()
        setData(recommendList, moreBooks, _searchBooks)
    }

    /**
     * Only the section at index pos with type 141 gets the new state. If pos points at any other
     * type, no state changes, but the search books are still replaced and the page is rebuilt.
     */
    fun refreshTopTagBooks(state: State, pos: Int, searchBooks: List<SearchBook>) {
        recommendList.forEachIndexed { index, storeRecommend ->
            if (storeRecommend.type == 141 && pos == index) {
                storeRecommend.updateState(state)
                storeRecommend.copy()
            }
        }
        _searchBooks.clear()
        _searchBooks.addAll(searchBooks)
        // The argument list is passed directly; at this point its contents equal _searchBooks.
        setData(recommendList, moreBooks, searchBooks)
    }

    /**
     * 重置加载更多
     */
    fun resetLoadMoreState() {
        // Clears all three footer flags without rebuilding. The methods in this class that call it
        // rebuild afterwards.
        showLoadMore = false
        showLoadMoreEnded = false
        showLoadMoreFailed = false
    }

    /**
     * Replaces the sections, clears the footer flags and rebuilds. Feed books and search books are
     * kept.
     */
    fun setHomePage(list: List<StoreRecommend>) {
        recommendList.clear()
        recommendList.addAll(list)
        resetLoadMoreState()
        setData(list, moreBooks, _searchBooks)
    }

    /**
     * Each setter replaces the stored listener, and null clears it. A listener set after a build
     * still receives reports, because the row callbacks read the field when they fire.
     */
    fun setOnBannerVisibleChangeListener(listener: ((String, String, String, Boolean, String, String) -> Any?)?) {
        bannerItemVisibleChangeListener = listener
    }

    fun setOnBookItemFullVisibleChangeListener(listener: ((String, Boolean, Int) -> Any?)?) {
        bookItemFullVisibleChangeListener = listener
    }

    /**
     * 书籍任意可见监听
     */
    fun setOnBookItemVisibleChangeListener(listener: ((Boolean, ItemSensorData) -> Any?)?) {
        bookItemVisibleChangeListener = listener
    }

    /**
     * Replaces the click sink. Row lambdas reach it through onItemClicked at tap time, so no
     * rebuild is needed.
     */
    fun setOnEpoxyItemClickedListener(listener: EpoxyOnItemClickListener?) {
        epoxyOnItemClickListener = listener
    }

    /**
     * 顶部Tag book可见监听
     */
    fun setOnTopTagBookItemVisibleChangeListener(listener: ((Boolean, String, String) -> Any?)?) {
        topTagBookItemVisibleChangeListener = listener
    }

    /**
     * 加载更多
     */
    fun showLoadMore() {
        // Sets only this flag. A failed flag from an earlier attempt stays set, and in both footer
        // orders failed wins over loading.
        showLoadMore = true
        setData(recommendList, moreBooks, _searchBooks)
    }

    /**
     * 加载更多结束
     */
    fun showLoadMoreEnded() {
        // Clears the other flags first, so the ended footer is the only one left.
        resetLoadMoreState()
        showLoadMoreEnded = true
        setData(recommendList, moreBooks, _searchBooks)
    }

    fun showLoadMoreFailed() {
        // Sets only this flag. A loading flag stays set, and both footer orders rank it below
        // failed.
        showLoadMoreFailed = true
        setData(recommendList, moreBooks, _searchBooks)
    }

    /*
     * The row callbacks HomeControllerCallback forwards by kind. Book taps report click code 1
     * with the book id and its section's id, as the list rows do; a top-tag book tap reports
     * code 14 with the section's tag link; a channel's more tap code 10, a banner tap code 6 and a
     * section's change tap code 11. Every visibility kind is the book's any-visible report.
     */
    fun onBookClick(view: android.view.View, sensorData: ItemSensorData) = onSensorBookClick(sensorData)

    /**
     * Like onBookClick, the report is built from the sensor data alone.
     */
    fun onRankBookClick(view: android.view.View, sensorData: ItemSensorData) = onSensorBookClick(sensorData)

    /**
     * The position does not enter the payload; the report comes from the sensor data.
     */
    fun onBookPositionClick(position: Int, sensorData: ItemSensorData) = onSensorBookClick(sensorData)

    /**
     * Code 14 with the search book's id and the section item's tagLink.
     */
    fun onSearchBookClick(book: SearchBook, section: model.SectionItem) =
        onItemClicked(14, Pair(book.id.toString(), section.tagLink))

    fun onMoreClick(channelId: String, channelName: String) = onItemClicked(10, Pair(channelId, channelName))

    /**
     * Code 6 with the banner item itself; the position is not part of the payload.
     */
    fun onBannerClick(position: Int, banner: model.BannerItem) = onItemClicked(6, banner)

    /**
     * Same code 11 as the change row, but the pair holds a SectionItem rather than a
     * StoreRecommend.
     */
    fun onSectionItemClick(index: Int, section: model.SectionItem) = onItemClicked(11, Pair(index, section))

    /**
     * All eleven visibility kinds forward to the same any-visible report. None of them reaches the
     * full-visibility or top-tag listeners.
     */
    fun onBannerBookVisible(visible: Boolean, sensorData: ItemSensorData) = onItemVisibleChangeListener(visible, sensorData)
    fun onRankBookVisible(visible: Boolean, sensorData: ItemSensorData) = onItemVisibleChangeListener(visible, sensorData)
    fun onHotBookVisible(visible: Boolean, sensorData: ItemSensorData) = onItemVisibleChangeListener(visible, sensorData)
    fun onNewBookVisible(visible: Boolean, sensorData: ItemSensorData) = onItemVisibleChangeListener(visible, sensorData)
    fun onGridBookVisible(visible: Boolean, sensorData: ItemSensorData) = onItemVisibleChangeListener(visible, sensorData)
    fun onListBookVisible(visible: Boolean, sensorData: ItemSensorData) = onItemVisibleChangeListener(visible, sensorData)
    fun onCardBookVisible(visible: Boolean, sensorData: ItemSensorData) = onItemVisibleChangeListener(visible, sensorData)
    fun onFreeBookVisible(visible: Boolean, sensorData: ItemSensorData) = onItemVisibleChangeListener(visible, sensorData)
    fun onFinishedBookVisible(visible: Boolean, sensorData: ItemSensorData) = onItemVisibleChangeListener(visible, sensorData)
    fun onTopicBookVisible(visible: Boolean, sensorData: ItemSensorData) = onItemVisibleChangeListener(visible, sensorData)
    fun onSelectedBookVisible(visible: Boolean, sensorData: ItemSensorData) = onItemVisibleChangeListener(visible, sensorData)

    /**
     * Builds code 1 from sensor data: the book id paired with the section id, or "0" when
     * recommendId is null, plus the sensor data itself.
     */
    private fun onSensorBookClick(sensorData: ItemSensorData) =
        onItemClicked(1, Pair(sensorData.bookId, sensorData.recommendId ?: "0"), sensorData = sensorData)

    private fun onItemFullVisibleChangeListener(
        recommendId: String,
        fullVisible: Boolean,
        recommendIndex: Int,
    ) {
        // The report is dropped when no full-visibility listener is set.
        bookItemFullVisibleChangeListener?.invoke(recommendId, fullVisible, recommendIndex)
    }

    /**
     * 书籍任意可见监听回调方法
     */
    private fun onItemVisibleChangeListener(
        visible: Boolean,
        sensorData: ItemSensorData,
    ) {
        // The report is dropped when no listener is set.
        bookItemVisibleChangeListener?.invoke(visible, sensorData)
    }

    /**
     * 顶部Tag book任意可见监听
     */
    private fun onTopTagBookItemVisibleChangeListener(
        bookId: String,
        visible: Boolean,
        tag: String,
    ) {
        // The listener receives visible first, then the book id and tag, a different order from
        // this method's parameters.
        topTagBookItemVisibleChangeListener?.invoke(visible, bookId, tag)
    }

    /**
     * The one path to the click listener; every click code in this class passes through here. The
     * defaults let callers pass only a code and payload.
     */
    private fun onItemClicked(
        type: Int,
        itemData: Any? = null,
        action: String? = null,
        sensorData: ItemSensorData? = null,
    ) {
        // With no listener set, the click is discarded without error.
        epoxyOnItemClickListener?.onClick(type, itemData, action, sensorData)

    }

}
