package app.observer

import app.net.mime.ErrorState
import app.net.mime.LoadResult
import app.net.mime.MimeTypeC
import app.net.mime.MimeTypeE
import app.net.mime.MimeTypeF
import app.preference.ReadingPreferenceFragment
import prefs.ReadingPrefer

/**
 * Shows a screen's load states; [kind] 18 is the reading preference list: loading, the choices
 * (into the list), nothing to choose, or the error page with its retry.
 */
class FragmentStateObserver(private val fragment: Any, private val kind: Int) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        val result = value as LoadResult<*>
        val screen = fragment as ReadingPreferenceFragment
        val helper = screen.stateHelper
        when (result.state) {
            MimeTypeE -> helper?.showLoading()
            MimeTypeF -> {
                @Suppress("UNCHECKED_CAST")
                val prefers = (result.data as List<ReadingPrefer>?).orEmpty()
                screen.getPrefersAdapter().setNewData(prefers)
                if (prefers.isEmpty()) helper?.showEmpty() else helper?.showContent()
            }
            MimeTypeC -> helper?.showEmpty()
            is ErrorState -> helper?.showError()
            else -> Unit
        }
        return Unit
    }
}
