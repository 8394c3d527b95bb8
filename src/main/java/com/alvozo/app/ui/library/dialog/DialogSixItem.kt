/*
 * Epoxy row view that shows one recommended book as a card and reports taps through a callback.
 * Epoxy sets the book, title, library flag, recommendation group and sensor data through the
 * annotated setters, then calls bind. bind writes them into the inflated card, sets the add
 * button's label and enabled state, and loads the cover.
 */
package com.alvozo.app.ui.library.dialog

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.airbnb.epoxy.AfterPropsSet
import com.airbnb.epoxy.CallbackProp
import com.airbnb.epoxy.ModelProp
import com.airbnb.epoxy.ModelView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.hotbuku.hotbuku.R
import com.alvozo.app.ui.home.ItemSensorData
import app.model.Book
import app.model.RecommendGroup
import app.ui.binding.BookCardBinding
import functions.TwoArgCallback
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions

@ModelView(autoLayout = ModelView.Size.MATCH_WIDTH_WRAP_HEIGHT)
class DialogSixItem : FrameLayout {
    /**
     * Receives the tapped view, so a receiver can tell the add button from the rest of the card;
     * the button and the root both pass the same book, group and sensor data.
     */
    @set:CallbackProp
    var listener: ((android.view.View, Book, RecommendGroup?, ItemSensorData) -> Unit)? = null
    @set:CallbackProp
    var visibleChangeListener: ((Boolean, ItemSensorData) -> Unit)? = null
    @set:CallbackProp
    var fullVisibleChangeListener: ((Boolean, String, String) -> Unit)? = null
    /**
     * Must be set before bind runs, because bind reads it directly and a lateinit property throws
     * when read unset.
     */
    @set:ModelProp
    lateinit var book: Book
    private var title = ""
    private var inLib = false
    @set:ModelProp
    var recommend: RecommendGroup? = null
    @set:ModelProp
    lateinit var sensorData: ItemSensorData

    /**
     * Built from code only, with no attributes and 0 as the default style attribute.
     */
    constructor(context: Context) : super(context, null, INITIAL_VALUE)

    // create view
    private val binding: BookCardBinding by lazy {
        BookCardBinding.inflate(LayoutInflater.from(context), this, true)
    }

    companion object{
        private const val INITIAL_VALUE = 0
    }
    @ModelProp
    fun setTitle(title: String) {
        this.title = title
    }

    @ModelProp
    fun setInLib(addedInLib: Boolean) {
        this.inLib = addedInLib
    }

    /** The model's name for [bind], run once every prop is set. */
    fun afterPropsSet() = bind()

    @AfterPropsSet
    fun bind() {
        binding.apply {
            title.text = this@DialogSixItem.title
            bookName.text = book.name
            // A book already in the library shows the added label and a disabled button, so it
            // cannot be added again; otherwise it shows the add label and an enabled button.
            addLibraryButton.text =
                context.getString(if (inLib) R.string.reader_setting_added else R.string.reader_setting_add_library)
            addLibraryButton.isEnabled = !inLib
            addLibraryButton.setOnClickListener {
                listener?.invoke(it, book, recommend, sensorData)
            }
            root.setOnClickListener {
                listener?.invoke(it, book, recommend, sensorData)
            }
            // The placeholder shows while the cover loads and the default cover shows if loading
            // fails; a loaded cover fades in.
            Glide.with(bookCover).load(book.cover?.vert ?: "")
                .apply(RequestOptions.placeholderOf(R.drawable.place_holder_cover).error(R.drawable.default_cover))
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(bookCover)
        }
    }

}
