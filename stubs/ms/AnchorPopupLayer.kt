// Stand-in for AnyLayer's popup layer (com.github.goweii, JitPack only): a layer placed at given
// offsets over the activity's decor view, at the POPUP level. Its caller adds it to the decor
// (the layer layout, the level layout, the container with the content); once attached, a tap on
// the content goes to each click listener and a tap beside it dismisses the layer, telling each
// dismiss listener.
package ms

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import per.goweii.anylayer.BackgroundView
import per.goweii.anylayer.ContainerLayout
import per.goweii.anylayer.DecorLayer
import per.goweii.anylayer.DragLayout

class AnchorPopupLayer(val context: Context) : per.goweii.anylayer.c() {
    var anchor: View? = null
    var shown = false
    val listenerHolder = ListenerHolder()
    val viewManager = ViewManager()
    val viewHolder = ViewHolder()
    val layerConfig = LayerConfig()
    private val decor = DecorHolder(context)
    // As in AnyLayer, the dialog layer's view holder is the layer's own (getViewHolder() cast).
    private val dialogHolder get() = viewHolder

    init {
        viewManager.attachCallback = object : LayerCallback {
            override fun onAttached() = placeContent()
        }
    }

    fun decorHolder() = decor

    fun dialogViewHolder() = dialogHolder

    /** The layout the levels sit in, on top of the decor view, once one was added. */
    fun layerLayout(): DecorLayer.LayerLayout? {
        val decorView = decor.decorView
        for (index in decorView.childCount - 1 downTo 0) {
            val child = decorView.getChildAt(index)
            if (child is DecorLayer.LayerLayout) return child
        }
        return null
    }

    private fun placeContent() {
        val child = dialogHolder.child ?: return
        val config = l()
        child.post {
            child.translationX = config.offsetX - child.width / 2f
            child.translationY = config.offsetY
        }
        child.setOnClickListener { view ->
            (listenerHolder.a as List<*>?)?.forEach { (it as OnLayerClickListener).onClick(this, view) }
        }
        dialogHolder.contentWrapper.setOnClickListener { a(true) }
    }

    override fun a(animate: Boolean) {
        val container = viewManager.child as View? ?: return
        (container.parent as ViewGroup?)?.removeView(container)
        shown = false
        (listenerHolder.c_3 as List<*>?)?.forEach { (it as OnLayerDismissListener).onDismissed(this) }
    }

    /** The click listeners (a) and the dismiss listeners (c_3), each list made when first needed. */
    class ListenerHolder {
        var a: Any? = null
        var c_3: Any? = null
    }

    class LayerConfig {
        var interceptKeyEvent = true
    }

    /** The decor view of the activity the layer shows in, and the level layout it went to. */
    class DecorHolder(context: Context) {
        val decorView: FrameLayout = activityOf(context).window.decorView as FrameLayout
        var levelLayout: DecorLayer.LevelLayout? = null

        private fun activityOf(context: Context): Activity {
            var current = context
            while (current !is Activity) current = (current as ContextWrapper).baseContext
            return current
        }
    }

    /** The views of a shown layer: its level, its container and what the container holds. */
    class ViewHolder {
        var levelLayout: DecorLayer.LevelLayout? = null
        var container: ContainerLayout? = null
        lateinit var contentWrapper: DragLayout
        var background: BackgroundView? = null
        var child: View? = null

        fun requireLevelLayout() = levelLayout!!
        fun requireContainer() = container!!
        fun requireChild() = child!!
    }

    /** What is attached where: the container (child) in its level (parent), and the key handling. */
    class ViewManager {
        var parent: Any? = null
        var child: Any? = null
        var keyOwner: Any? = null
        var focusView: Any? = null
        var focusListener: Any? = null
        var keyListener: Any? = null
        var attachCallback: Any? = null

        fun isAttached(): Boolean = (child as View?)?.parent != null
    }
}

/** Told of a tap on a layer's content. */
interface OnLayerClickListener {
    fun onClick(layer: per.goweii.anylayer.c, view: View)
}

/** Told when a layer went off screen. */
interface OnLayerDismissListener {
    fun onDismissed(layer: per.goweii.anylayer.c)
}

/** Told when a layer's container was attached. */
interface LayerCallback {
    fun onAttached()
}
