// Stand-in for AnyLayer (com.github.goweii, JitPack only): a shown layer's first frame, where its
// container fades in.
package e8

import android.view.View
import android.view.ViewTreeObserver
import ms.AnchorPopupLayer

class LayerPreDrawListener(val viewManager: AnchorPopupLayer.ViewManager, val kind: Int) : ViewTreeObserver.OnPreDrawListener {
    override fun onPreDraw(): Boolean {
        val child = viewManager.child as View? ?: return true
        child.viewTreeObserver.removeOnPreDrawListener(this)
        child.alpha = 0f
        child.animate().alpha(1f).setDuration(150L).start()
        return true
    }
}
