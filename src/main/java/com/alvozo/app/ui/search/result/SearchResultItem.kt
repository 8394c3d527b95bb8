/*
 * A frame view that shows one book search result. bindBook copies the fields of `book` into the
 * inflated layout, loads the cover with Glide and builds at most five tag chips. Clicks on the
 * whole item go to `listener`, clicks on a tag go to `flItemClick`, and `notifyVisibility` passes
 * codes 5 and 6 to `visibleChangeListener`. Tag views taken off on one bind are kept in
 * `recycledViews` and reused on later binds.
 */
package com.alvozo.app.ui.search.result

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.view.children
import app.ui.binding.ItemSearchResultBookBinding
import app.searchmodel.SearchBook
import com.bumptech.glide.Glide
import com.hotbuku.hotbuku.R
import com.alvozo.app.ui.home.ItemSensorData
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import java.util.Objects

class SearchResultItem constructor(
    context: Context
) : FrameLayout(context, null, 0) {

    /**
     * Inflated and attached to this frame on first access, so the layout first appears when
     * `bindBook`, `logBindingState` or a `notifyVisibility` code from 1 to 6 touches it.
     */
    private val binding: ItemSearchResultBookBinding by lazy {
        ItemSearchResultBookBinding.inflate(LayoutInflater.from(context), this, true)
    }

    @get:JvmName("getState")
    @set:JvmName("setState")
    var state = 0

    /**
     * Must be set before `bindBook`. The click lambdas read this property at click time, so
     * reassigning it without rebinding changes which book they report.
     */
    lateinit var book: SearchBook

    var listener: ((SearchBook, Int) -> Unit)? = null
    var flItemClick: ((String, SearchBook) -> Unit)? = null
    lateinit var sensorData: ItemSensorData
    var visibleChangeListener: ((Boolean, ItemSensorData) -> Unit)? = null

    // States 5 and 6 report the item becoming visible or invisible; the others only touch the views.
    fun notifyVisibility(visibility: Int) {
        // Codes other than 0 to 6 do nothing. For codes 5 and 6, `sensorData` is read only when a
        // listener is set, and it must already be initialized by then.
        when (visibility) {
            0 -> {
                Objects.toString(rootView)
            }

            1, 2, 3, 4 -> {
                Objects.toString(binding.root)
            }

            5 -> {
                visibleChangeListener?.invoke(true, sensorData)
                Objects.toString(binding.root)
            }

            6 -> {
                visibleChangeListener?.invoke(false, sensorData)
                Objects.toString(binding.root)
            }
        }
    }

    // Evaluates the view identity and the binding root without producing any output.
    fun logBindingState() {
        val root = binding.root
        System.identityHashCode(this)
        Objects.toString(root)
    }

    fun bindBook() {
        binding.bookName.text = book.name
        binding.intro.text = book.intro
        // The score is formatted with one decimal in the default locale, so 8.46 shows as 8.5. A
        // score of zero or below hides the view.
        binding.score.text = String.format("%.1f", book.bookScore)
        binding.score.visibility = if (book.bookScore > 0) View.VISIBLE else View.GONE
        binding.totalPv.text = (book.totalPv)
        // `totalPv` is text, so only the exact string "0" hides it.
        binding.totalPv.visibility = if (book.totalPv != "0") View.VISIBLE else View.GONE
        binding.state.text =
            if (book.status == 2) context.resources.getString(R.string.ranking_compelete) else ""
        binding.state.setBackgroundResource(
            if (book.status == 2) R.drawable.bg_btn_solid_4d000_6
            else android.R.color.transparent
        )

        Glide.with(binding.bookCover).load(book.cover?.vert)
            .apply(RequestOptions.placeholderOf(R.drawable.place_holder_cover).error(R.drawable.default_cover))
            .transition(DrawableTransitionOptions.withCrossFade()).into(
                binding.bookCover
            )

        setOnClickListener {
            listener?.invoke(book, 1)
        }

        binding.tagFlow.apply {
            if (book.tags.isNotBlank()) {
                this.visibility = VISIBLE

                val tags = book.tags.split(",")
                // Keep the current tag views for reuse before clearing the layout.
                recycledViews.addAll(children)

                removeAllViews()
                tags.withIndex().forEach {
                    // Blank entries are skipped, so "a,,b" gives two chips. `childCount` is
                    // checked before each add, so at most five chips are shown.
                    if (it.value.isNotBlank() && childCount <= 4) {
                        // Reuses the most recently saved tag view if there is one. Otherwise a new
                        // view is inflated without attaching it, because `addView` attaches it.
                        addView(
                            ((recycledViews.removeLastOrNull() as TextView?)
                                ?: LayoutInflater.from(context).inflate(R.layout.ranking_item_book_tab, this, false) as TextView).apply {
                                text = it.value
                                setOnClickListener { _ ->
                                    flItemClick?.invoke(it.value, book)
                                }
                            }
                        )
                    }

                }
            } else visibility = View.GONE
        }
    }


    /**
     * Tag views that a bind does not reuse stay here for the next bind.
     */
    val recycledViews = ArrayDeque<View>()

}
