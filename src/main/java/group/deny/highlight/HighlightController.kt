package group.deny.highlight

import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.activity.ComponentActivity
import androidx.activity.OnBackPressedCallback

/**
 * A guide over an activity: a dimmed mask over the whole window with a clear cut-out around each
 * highlighted view and, below that view, its tip view. A tap on the mask dismisses the guide, and
 * so does back once back interception is on.
 */
class HighlightController(private val activity: Activity) {

    /** One highlighted view and the tip shown below it. */
    open class Param {
        var view: View? = null
        var customView: View? = null
        /** The tip's shift down from the view's bottom and left from where it stands, in pixels. */
        var marginTop = 0
        var marginEnd = 0
        /** Whether the tip lines up with the view's end rather than its start. */
        open val alignEnd: Boolean get() = false
        var cornerRadius = 8f * android.content.res.Resources.getSystem().displayMetrics.density
    }

    /** Collects the highlighted views of one guide page. */
    class Block {
        val params = ArrayList<Param>()

        fun view(view: View, setup: Param.() -> Unit = {}) {
            params.add(Param().apply { this.view = view; setup() })
        }
    }

    /** Pages of highlighted views; show() shows the first page. */
    val highlightParams = ArrayList<List<Any?>>()

    var isShowing = false
        private set

    /** True once the guide has been dismissed; a released controller shows nothing again. */
    var isReleased = false
        private set

    var onDismiss: (() -> Any?)? = null
    var dismissCallback: (() -> Unit)? = null

    private var highlightEnabled = true
    private var backInterception = false
    private var backCallback: OnBackPressedCallback? = null

    /** The mask over the window; its background colour is the dimming. */
    val maskView: MaskLayout = MaskLayout()

    /** This highlight as its working object, whose mask view callers tint. */
    val layer: b_2 by lazy { b_2(this) }

    init {
        maskView.setBackgroundColor(Color.parseColor("#B3000000"))
        maskView.isClickable = true
        maskView.setOnClickListener { dismiss() }
    }

    fun highlightBlock(block: Block.() -> Unit) {
        if (!isReleased) highlightParams.add(Block().apply(block).params)
    }

    /** Leaves the highlighted views dimmed like the rest; only their tips stand out. */
    fun disableHighlight() {
        highlightEnabled = false
    }

    fun enableBackInterception() {
        backInterception = true
    }

    fun showDrawer() = show()

    fun show() {
        if (isReleased || isShowing) return
        val page = highlightParams.firstOrNull().orEmpty().filterIsInstance<Param>()
        val decor = activity.window.decorView as ViewGroup
        decor.addView(maskView, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
        maskView.params = page
        page.forEach { param ->
            val tip = param.customView ?: return@forEach
            (tip.parent as? ViewGroup)?.removeView(tip)
            maskView.addView(tip, FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT))
        }
        isShowing = true
        if (backInterception && activity is ComponentActivity) {
            backCallback = object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() = dismiss()
            }.also { activity.onBackPressedDispatcher.addCallback(it) }
        }
    }

    fun dismiss() {
        if (!isShowing) return
        isShowing = false
        isReleased = true
        backCallback?.remove()
        backCallback = null
        (maskView.parent as? ViewGroup)?.removeView(maskView)
        maskView.removeAllViews()
        dismissCallback?.invoke()
        onDismiss?.invoke()
    }

    @SuppressLint("ViewConstructor")
    inner class MaskLayout : FrameLayout(activity) {
        // The highlight switches under the names the guide's Dispatcher sets them by.
        fun `setEnableHighlight$highlight_release`(enabled: Boolean) {
            if (enabled) highlightEnabled = true else disableHighlight()
        }

        fun `setInterceptBackPressed$highlight_release`(intercept: Boolean) {
            if (intercept) enableBackInterception() else backInterception = false
        }

        var params: List<Param> = emptyList()
        private val clearPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
        }
        private val location = IntArray(2)
        private val maskLocation = IntArray(2)

        init {
            setLayerType(LAYER_TYPE_SOFTWARE, null)
        }

        private fun rectOf(view: View): RectF {
            view.getLocationInWindow(location)
            getLocationInWindow(maskLocation)
            val left = (location[0] - maskLocation[0]).toFloat()
            val top = (location[1] - maskLocation[1]).toFloat()
            return RectF(left, top, left + view.width, top + view.height)
        }

        override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
            super.onLayout(changed, left, top, right, bottom)
            // Each tip sits below its view, starting at the view's left edge.
            params.forEach { param ->
                val anchor = param.view ?: return@forEach
                val tip = param.customView ?: return@forEach
                val rect = rectOf(anchor)
                val x = if (param.alignEnd) rect.right - tip.width else rect.left
                tip.translationX = (x - param.marginEnd).coerceIn(0f, (width - tip.width).coerceAtLeast(0).toFloat())
                tip.translationY = rect.bottom + param.marginTop
            }
        }

        override fun dispatchDraw(canvas: Canvas) {
            if (highlightEnabled) {
                params.forEach { param ->
                    val anchor = param.view ?: return@forEach
                    canvas.drawRoundRect(rectOf(anchor), param.cornerRadius, param.cornerRadius, clearPaint)
                }
            }
            super.dispatchDraw(canvas)
        }
    }
}
