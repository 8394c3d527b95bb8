package elritix.io.component.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * A text view drawn half-bold: the glyphs are filled and outlined with a thin stroke, heavier than
 * regular weight and lighter than a bold typeface.
 */
class CustomBoldTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle,
) : AppCompatTextView(context, attrs, defStyleAttr) {

    override fun onDraw(canvas: Canvas) {
        paint.style = Paint.Style.FILL_AND_STROKE
        paint.strokeWidth = STROKE_WIDTH
        super.onDraw(canvas)
    }

    private companion object {
        const val STROKE_WIDTH = 0.8f
    }
}
