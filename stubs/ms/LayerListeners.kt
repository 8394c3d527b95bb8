// Stand-in for AnyLayer (com.github.goweii, JitPack only): the key and focus handling of a shown
// layer that takes key events, and its layout and ids.
package ms

import android.view.KeyEvent
import android.view.View
import android.view.ViewTreeObserver
import com.hotbuku.hotbuku.R

/** Keeps the focus on the layer while it is shown. */
class LayerFocusListener(val viewManager: AnchorPopupLayer.ViewManager) : ViewTreeObserver.OnGlobalFocusChangeListener {
    override fun onGlobalFocusChanged(oldFocus: View?, newFocus: View?) {
        val focusView = viewManager.focusView as View? ?: return
        if (viewManager.isAttached() && newFocus !== focusView) focusView.requestFocus()
    }
}

/** The back key dismisses the layer that owns the keys. */
class LayerKeyListener(val viewManager: AnchorPopupLayer.ViewManager) : View.OnKeyListener {
    override fun onKey(v: View, keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode != KeyEvent.KEYCODE_BACK || !viewManager.isAttached()) return false
        if (event.action == KeyEvent.ACTION_UP) (viewManager.keyOwner as per.goweii.anylayer.c?)?.a(true)
        return true
    }
}

object LayerLayouts {
    val anylayer_dialog_layer = R.layout.anylayer_dialog_layer
}

object LayerIds {
    val fl_content_wrapper = R.id.fl_content_wrapper
    val iv_background = R.id.iv_background
}
