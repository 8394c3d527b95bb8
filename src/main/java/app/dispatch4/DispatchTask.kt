package app.dispatch4

import android.os.Bundle
import bridge.JsBridge
import com.alvozo.app.ui.web.ExternalWebFragment

/**
 * The web page's state updates from its JS bridge, run on the main thread; [kind] picks one: 16
 * the page's extra menu items (bundles) for the page's menu, 17 the page's metas, whose "title"
 * becomes the menu's title. Nothing happens once the page is gone.
 */
class DispatchTask(val kind: Int, val bridge: JsBridge, val payload: Any?) : Runnable {
    @Suppress("UNCHECKED_CAST")
    override fun run() {
        val fragment = bridge.presenter?.delegate as? ExternalWebFragment ?: return
        when (kind) {
            16 -> fragment.viewModel.b.postValue(payload as List<Bundle>)
            else -> (payload as Bundle).getString("title")?.let { fragment.viewModel.c.postValue(it) }
        }
    }
}
