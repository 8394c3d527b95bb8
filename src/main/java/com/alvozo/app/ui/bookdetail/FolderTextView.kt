package com.alvozo.app.ui.bookdetail

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * A text view that folds long text to its first few lines, ending in an ellipsis, and unfolds to
 * the whole text. A tap toggles it unless touch is disabled; the fold listener hears each change.
 */
class FolderTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle,
) : AppCompatTextView(context, attrs, defStyleAttr) {

    var expanded = false

    /** The item this text belongs to (a holder of the book intro row), whose arrow shows the fold. */
    var modelItem: Any? = null

    /** Whether the text's fold has been measured since it last changed. */
    var textMeasured = false
    private var disableTouch = false
    private var foldListener: ((Boolean) -> Unit)? = null

    init {
        ellipsize = TextUtils.TruncateAt.END
        maxLines = FOLD_LINES
        setOnClickListener {
            if (!disableTouch && (expanded || canExpand())) {
                setExpand(!expanded)
                foldListener?.invoke(!expanded)
            }
        }
    }

    /** True: taps no longer fold or unfold the text. */
    fun setDisableTouche(disable: Boolean) {
        disableTouch = disable
        isClickable = !disable
    }

    /** Shows the whole text (true) or folds it to its first lines (false). */
    fun setExpand(expand: Boolean) {
        expanded = expand
        maxLines = if (expand) Int.MAX_VALUE else FOLD_LINES
    }

    /** Hears each fold (true) or unfold (false) by a tap. */
    fun setFoldListener(listener: (Boolean) -> Unit) {
        foldListener = listener
    }

    /** Whether the laid-out text is cut short with an ellipsis. */
    fun isEllipsized(): Boolean {
        val layout = layout ?: return false
        val lines = layout.lineCount
        return lines > 0 && layout.getEllipsisCount(lines - 1) > 0
    }

    /** Whether the text is folded and there is more of it to show. */
    fun canExpand(): Boolean = !expanded && isEllipsized()

    private companion object {
        const val FOLD_LINES = 3
    }
}
