package notifier

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.hotbuku.hotbuku.R

/** The notice's view: an icon, its message and a button, in one light bar. */
class TopNotifierView(context: Context) : LinearLayout(context) {
    private val icon = ImageView(context)
    private val message = TextView(context)
    private val button = Button(context)

    init {
        id = R.id.notifier_container
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        setBackgroundColor(Color.WHITE)
        val pad = (12 * resources.displayMetrics.density).toInt()
        setPadding(pad, pad, pad, pad)
        message.setTextColor(Color.DKGRAY)
        message.setPadding(pad, 0, pad, 0)
        button.setText(R.string.claim)
        addView(icon)
        addView(message, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        addView(button)
    }

    fun setIcon(resId: Int) = icon.setImageResource(resId)

    fun setMessage(text: CharSequence) {
        message.text = text
    }

    /** Takes the notice off its parent [millis] after it is shown. */
    fun setAutoHide(millis: Long) {
        postDelayed({ (parent as? ViewGroup)?.removeView(this) }, millis)
    }

    /** Lays the notice across its parent's width, [margin] pixels from each edge. */
    fun setMargin(margin: Int) {
        layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            .apply { setMargins(margin, margin, margin, margin) }
    }

    fun setOnButtonClickListener(listener: View.OnClickListener) = button.setOnClickListener(listener)
}
