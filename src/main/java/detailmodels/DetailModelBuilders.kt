package detailmodels

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.bookdetail.epoxy.DetailCommentItemModel
import app.bookdetail.epoxy.DetailCommentTitleItemModel
import app.bookdetail.epoxy.DetailCopyRightItemModel
import app.bookdetail.epoxy.DetailTagModel
import app.bookdetail.epoxy.DetailTagsTitleModel
import app.bookdetail.epoxy.DetailTitleModel
import app.bookdetail.epoxy.DetailTopFansModel
import app.bookdetail.epoxy.DetailTopViewPagerItemModel
import app.model.Book
import app.model.BookDetailScoreInfo
import app.model.BookDetailViewPagerInfo
import app.model.RewardTopThree
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyModel.SpanSizeOverrideCallback
import com.airbnb.epoxy.ModelCollector
import com.alvozo.app.ui.bookdetail.epoxy_models.DetailBookIntroItem
import com.alvozo.app.ui.bookdetail.epoxy_models.DetailCatalogItem
import com.alvozo.app.ui.bookdetail.epoxy_models.DetailCommentAddItem
import com.alvozo.app.ui.bookdetail.epoxy_models.DetailCoverHeaderItem
import com.alvozo.app.ui.bookdetail.epoxy_models.DetailRecommendBookItem
import com.alvozo.app.ui.home.ItemSensorData
import com.hotbuku.hotbuku.R
import comment.Comment
import functions.Callback2
import functions.TwoArgCallback
import functions.ZeroArgFunction
import home.epoxy.HomeSpaceItemModel
import home.epoxy.LoadingItemModel
import recommendation.BookCounter
import recommendation.BookUpdate

/*
 * The model builders of the book detail page (DetailController): each makes its model, lets the
 * block set it up through a builder of the model's attributes, and adds it to the collector.
 */

/** The parts every builder has: the model's id and its span size. */
abstract class DetailModelBuilder<M : EpoxyModel<*>>(val model: M) {
    fun id(id: CharSequence) {
        model.id(id)
    }

    fun spanSizeOverride(callback: SpanSizeOverrideCallback?) {
        model.spanSizeOverride(callback)
    }
}

private fun zeroArg(block: () -> Unit) = object : ZeroArgFunction {
    override fun invoke(): Any? = block()
}

@Suppress("UNCHECKED_CAST")
private fun <A> oneArg(block: (A) -> Unit) = object : Callback2 {
    override fun invoke(p1: Any?): Any? = block(p1 as A)
}

@Suppress("UNCHECKED_CAST")
private fun <A, B> twoArg(block: (A, B) -> Unit) = object : TwoArgCallback {
    override fun invoke(p1: Any?, p2: Any?): Any? = block(p1 as A, p2 as B)
}

@Suppress("UNCHECKED_CAST")
private fun <A, B, C> threeArg(block: (A, B, C) -> Unit) = object : (Any?, Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? = block(p1 as A, p2 as B, p3 as C)
}

class DetailTopViewPagerItemBuilder : DetailModelBuilder<DetailTopViewPagerItemModel>(DetailTopViewPagerItemModel()) {
    fun bookDetailViewPagerInfo(info: BookDetailViewPagerInfo) {
        model.assignedAttributes.set(0)
        model.bookDetailViewPagerInfo = info
    }

    fun selectListener(listener: (Int) -> Unit) {
        model.selectListener = oneArg(listener)
    }
}

fun ModelCollector.detailTopViewPagerItem(block: DetailTopViewPagerItemBuilder.() -> Unit) {
    add(DetailTopViewPagerItemBuilder().apply(block).model)
}

class LoadingBuilder : DetailModelBuilder<LoadingItemModel>(LoadingItemModel().padding(IntArray(4)))

/** The loading row, without padding. */
fun ModelCollector.loading(block: LoadingBuilder.() -> Unit) {
    add(LoadingBuilder().apply(block).model)
}

class SpaceBuilder : DetailModelBuilder<HomeSpaceItemModel>(HomeSpaceItemModel())

fun ModelCollector.space(block: SpaceBuilder.() -> Unit) {
    add(SpaceBuilder().apply(block).model)
}

/**
 * A detail row made in code: [create] makes the view, [bindView] fills it. Two models of one
 * class with equal [state] keep the bound view.
 */
abstract class DetailViewModel<V : View> : EpoxyModel<V>() {
    abstract fun create(context: Context): V
    abstract fun bindView(view: V)
    abstract fun state(): List<Any?>

    override fun buildView(parent: ViewGroup): View =
        create(parent.context).apply { layoutParams = ViewGroup.MarginLayoutParams(-1, -2) }

    override fun bind(view: V) = bindView(view)
    override fun getDefaultLayout(): Int = 0
    override fun getViewType(): Int = 0
    override fun getSpanSize(totalSpanCount: Int, position: Int, itemCount: Int): Int = totalSpanCount

    override fun equals(other: Any?): Boolean =
        other is DetailViewModel<*> && other.javaClass == javaClass && super.equals(other) && other.state() == state()

    override fun hashCode(): Int = 31 * super.hashCode() + state().hashCode()
}

class BookHeaderModel : DetailViewModel<DetailCoverHeaderItem>() {
    lateinit var book: Book
    var listener: (() -> Unit)? = null
    override fun create(context: Context) = DetailCoverHeaderItem(context)
    override fun state() = listOf(book)
    override fun bindView(view: DetailCoverHeaderItem) {
        view.book = book
        view.listener = listener
        view.bind()
    }
}

class BookHeaderBuilder : DetailModelBuilder<BookHeaderModel>(BookHeaderModel()) {
    fun book(book: Book) {
        model.book = book
    }

    fun listener(listener: () -> Unit) {
        model.listener = listener
    }
}

/** The head of the page: title, category, score; its author link. */
fun ModelCollector.bookHeader(block: BookHeaderBuilder.() -> Unit) {
    add(BookHeaderBuilder().apply(block).model)
}

class AuthorHeaderModel : DetailViewModel<DetailBookIntroItem>() {
    lateinit var book: Book
    var listener: ((Boolean) -> Unit)? = null
    override fun create(context: Context) = DetailBookIntroItem(context)
    override fun state() = listOf(book)
    override fun bindView(view: DetailBookIntroItem) {
        view.book = book
        view.listener = { _, folded -> listener?.invoke(folded) }
        view.bind()
    }
}

class AuthorHeaderBuilder : DetailModelBuilder<AuthorHeaderModel>(AuthorHeaderModel()) {
    fun book(book: Book) {
        model.book = book
    }

    /** Hears whether the intro is now folded. */
    fun listener(listener: (Boolean) -> Unit) {
        model.listener = listener
    }
}

/** The book's intro under the head, folding and unfolding. */
fun ModelCollector.authorHeader(block: AuthorHeaderBuilder.() -> Unit) {
    add(AuthorHeaderBuilder().apply(block).model)
}

class BookActionsModel : DetailViewModel<DetailCatalogItem>() {
    lateinit var book: Book
    var listener: (() -> Unit)? = null
    override fun create(context: Context) = DetailCatalogItem(context)
    override fun state() = listOf(book)
    override fun bindView(view: DetailCatalogItem) {
        view.book = book
        view.listener = listener
        view.bindData()
    }
}

class BookActionsBuilder : DetailModelBuilder<BookActionsModel>(BookActionsModel()) {
    fun book(book: Book) {
        model.book = book
    }

    fun listener(listener: () -> Unit) {
        model.listener = listener
    }
}

/** The chapters row: the latest chapter and the count; a tap opens the index. */
fun ModelCollector.bookActions(block: BookActionsBuilder.() -> Unit) {
    add(BookActionsBuilder().apply(block).model)
}

class TagsTitleBuilder : DetailModelBuilder<DetailTagsTitleModel>(DetailTagsTitleModel())

fun ModelCollector.tagsTitle(block: TagsTitleBuilder.() -> Unit) {
    add(TagsTitleBuilder().apply(block).model)
}

class DetailTagBuilder : DetailModelBuilder<DetailTagModel>(DetailTagModel()) {
    fun tag(tag: String) {
        model.requiredFlags.set(0)
        model.tag = tag
    }

    fun addClickListener(listener: (String) -> Unit) {
        model.listener = oneArg(listener)
    }
}

fun ModelCollector.detailTag(block: DetailTagBuilder.() -> Unit) {
    add(DetailTagBuilder().apply(block).model)
}

class DetailTopFansBuilder : DetailModelBuilder<DetailTopFansModel>(DetailTopFansModel()) {
    fun topThree(topThree: RewardTopThree) {
        model.requiredFlags.set(0)
        model.topThree = topThree
    }

    fun sendGiftListener(listener: () -> Unit) {
        model.sendGiftListener = zeroArg(listener)
    }

    fun lookTopFansListener(listener: () -> Unit) {
        model.lookTopFansListener = zeroArg(listener)
    }
}

fun ModelCollector.detailTopFans(block: DetailTopFansBuilder.() -> Unit) {
    add(DetailTopFansBuilder().apply(block).model)
}

class DetailTitleBuilder : DetailModelBuilder<DetailTitleModel>(DetailTitleModel()) {
    fun title(title: String) {
        model.requiredFlags.set(0)
        model.title = title
    }
}

fun ModelCollector.detailTitle(block: DetailTitleBuilder.() -> Unit) {
    add(DetailTitleBuilder().apply(block).model)
}

class RecommendItemModel : DetailViewModel<DetailRecommendBookItem>() {
    lateinit var book: BookUpdate
    lateinit var recommend: BookCounter
    lateinit var sensorData: ItemSensorData
    var index = 0
    var clickListener: ((BookUpdate, BookCounter, ItemSensorData) -> Unit)? = null
    var visibilityListener: ((Boolean, ItemSensorData) -> Unit)? = null
    var fullVisibleChangeListener: ((Boolean, ItemSensorData) -> Unit)? = null
    override fun create(context: Context) = DetailRecommendBookItem(context)
    override fun state() = listOf(book, recommend, sensorData, index)
    override fun bindView(view: DetailRecommendBookItem) {
        view.book = book
        view.recommend = recommend
        view.sensorData = sensorData
        view.listener = clickListener
        view.visibleChangeListener = visibilityListener
        view.fullVisibleChangeListener = fullVisibleChangeListener
        view.bindBookData()
    }

    override fun onVisibilityStateChanged(visibilityState: Int, view: DetailRecommendBookItem) {
        view.visibilityChanged(visibilityState)
    }
}

class RecommendItemBuilder : DetailModelBuilder<RecommendItemModel>(RecommendItemModel()) {
    fun book(book: BookUpdate) {
        model.book = book
    }

    fun recommend(recommend: BookCounter) {
        model.recommend = recommend
    }

    fun index(index: Int) {
        model.index = index
    }

    fun sensorData(sensorData: ItemSensorData) {
        model.sensorData = sensorData
    }

    fun clickListener(listener: (BookUpdate, BookCounter, ItemSensorData) -> Unit) {
        model.clickListener = listener
    }

    fun visibilityListener(listener: (Boolean?, ItemSensorData?) -> Unit) {
        model.visibilityListener = listener
    }

    fun fullVisibleChangeListener(listener: (Boolean?, ItemSensorData) -> Unit) {
        model.fullVisibleChangeListener = listener
    }
}

/** One recommended book's card. */
fun ModelCollector.recommendItem(block: RecommendItemBuilder.() -> Unit) {
    add(RecommendItemBuilder().apply(block).model)
}

class DetailCommentTitleItemBuilder : DetailModelBuilder<DetailCommentTitleItemModel>(DetailCommentTitleItemModel()) {
    fun detailListener(listener: () -> Unit) {
        model.listener = zeroArg(listener)
    }
}

fun ModelCollector.detailCommentTitleItem(block: DetailCommentTitleItemBuilder.() -> Unit) {
    add(DetailCommentTitleItemBuilder().apply(block).model)
}

class ScoreModel : DetailViewModel<DetailCommentAddItem>() {
    lateinit var bookDetailScoreInfo: BookDetailScoreInfo
    var onScoreClickListener: (() -> Unit)? = null
    var onScoreEditListener: (() -> Unit)? = null
    override fun create(context: Context) = DetailCommentAddItem(context)
    override fun state() = listOf(bookDetailScoreInfo)
    override fun bindView(view: DetailCommentAddItem) {
        view.bookDetailScoreInfo = bookDetailScoreInfo
        view.listener = onScoreClickListener
        view.commentlistener = onScoreEditListener
        view.bind()
    }
}

class ScoreModelBuilder : DetailModelBuilder<ScoreModel>(ScoreModel()) {
    fun bookDetailScoreInfo(info: BookDetailScoreInfo) {
        model.bookDetailScoreInfo = info
    }

    /** The score's stars: the score dialog. */
    fun onScoreClickListener(listener: () -> Unit) {
        model.onScoreClickListener = listener
    }

    /** The comment count: write a comment. */
    fun onScoreEditListener(listener: () -> Unit) {
        model.onScoreEditListener = listener
    }
}

/** The book's score, the user's own stars and the comment count. */
fun ModelCollector.scoreModel(block: ScoreModelBuilder.() -> Unit) {
    add(ScoreModelBuilder().apply(block).model)
}

class EmptyCommentModel : DetailViewModel<TextView>() {
    override fun create(context: Context) = TextView(context).apply {
        val padding = (16 * resources.displayMetrics.density).toInt()
        setPadding(padding, padding, padding, padding)
    }

    override fun state() = emptyList<Any?>()
    override fun bindView(view: TextView) = view.setText(R.string.detail_no_comments)
}

class EmptyCommentBuilder : DetailModelBuilder<EmptyCommentModel>(EmptyCommentModel())

/** The row shown in place of comments when the book has none. */
fun ModelCollector.emptyComment(block: EmptyCommentBuilder.() -> Unit) {
    add(EmptyCommentBuilder().apply(block).model)
}

class DetailCommentItemBuilder : DetailModelBuilder<DetailCommentItemModel>(DetailCommentItemModel()) {
    fun comment(comment: Comment) {
        model.`setFlags$`.set(5)
        model.comment = comment
    }

    fun index(index: Int) {
        model.index = index
    }

    fun customPaddingStart(padding: Int) {
        model.`setFlags$`.set(2)
        model.customPaddingStart = padding
    }

    fun showDivider(show: Boolean) {
        model.showDivider = show
    }

    /** The like and more buttons: the tapped view, the comment and its index. */
    fun detailClickListener(listener: (View, Comment?, Int?) -> Unit) {
        model.listener = threeArg(listener)
    }

    fun fullVisibleChangeListener(listener: (Boolean?) -> Unit) {
        model.fullVisibleChangeListener = oneArg(listener)
    }

    fun replyCommentListener(listener: (Int?, Comment?) -> Unit) {
        model.replyCommentListener = twoArg(listener)
    }

    fun commentDetailListener(listener: (Comment?) -> Unit) {
        model.commentDetailListener = oneArg(listener)
    }
}

fun ModelCollector.detailCommentItem(block: DetailCommentItemBuilder.() -> Unit) {
    add(DetailCommentItemBuilder().apply(block).model)
}

class DetailCopyRightItemBuilder : DetailModelBuilder<DetailCopyRightItemModel>(DetailCopyRightItemModel()) {
    fun book(book: Book) {
        model.`setFlags$`.set(1)
        model.book = book
    }

    fun showMore(showMore: Boolean) {
        model.showMore = showMore
    }

    /** Hears whether the source note is now unfolded. */
    fun listener(listener: (Boolean) -> Unit) {
        model.listener = oneArg(listener)
    }

    fun listenerReport(listener: () -> Unit) {
        model.listenerReport = zeroArg(listener)
    }
}

fun ModelCollector.detailCopyRightItem(block: DetailCopyRightItemBuilder.() -> Unit) {
    add(DetailCopyRightItemBuilder().apply(block).model)
}
