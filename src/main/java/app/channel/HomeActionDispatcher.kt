/*
 * Adapts one target object to several callback interfaces, picking behaviour from the integer type
 * fixed at construction. accept and apply cast target to the handler class tied to that type and
 * forward the value. run, commitContent and onItemChildClick instead treat target as a view, an
 * edit text or a preference fragment. Callers must pair each type and entry point with a target of
 * the matching class.
 */
package app.channel

import android.content.ClipData
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.appcompat.widget.AppCompatEditText
import androidx.compose.runtime.snapshots.t_2
import androidx.core.view.ContentInfoCompat
import androidx.core.view.ViewCompat
import app.model.Pagination
import app.net.http.MapCallback
import app.net.mime.LoadResult
import app.preference.PreferenceActionHandler
import app.preference.ReadingPreferenceFragment
import app.sameauthor.ActionDispatcher
import app.searchmodel.SearchFilter
import app.searchmodel.SearchHotBook
import com.chad.library.adapter.base.BaseQuickAdapter
import com.hotbuku.hotbuku.R
import com.elritix.data.DispatchFunction
import androidx.core.view.inputmethod.InputContentInfoCompat
import mapper.ResponseMapper
import prefs.ReadingPrefer
import functions.ValueConsumer
import functions.ValueFunction

class HomeActionDispatcher(val target: Any, val type: Int) : ValueConsumer, ValueFunction,
    BaseQuickAdapter.OnItemChildClickListener, Runnable {

    /**
     * Set only by the four-argument constructor; while it is null, run returns at once.
     */
    private var page: HomeFragment? = null

    /**
     * Type 25, the channel page's first draw ([view] its root): the page's impression is reported
     * once. [flag] is not read.
     */
    constructor(view: View, type: Int, fragment: HomeFragment, flag: Boolean) : this(view, type) {
        page = fragment
    }

    /** Reports the channel page's impression (analytics records nothing here). */
    override fun run() {
        val fragment = page ?: return
        com.alvozo.app.ui.home.AnalyticsHolder.shared.bppHomePage(fragment)
        // target must be the page's root View here.
        com.alvozo.app.ui.home.AnalyticsHolder.shared.innerImpressionOnce(target as View, fragment.exposureSource())
    }

    // Hands committed keyboard content (images, GIFs) over to the edit text.
    fun commitContent(inputContentInfo: InputContentInfoCompat, flags: Int, opts: Bundle?): Boolean {
        val editText = target as AppCompatEditText
        var extras = opts
        val sdkInt = Build.VERSION.SDK_INT
        // On API 25 and up with the lowest flag bit set, the URI permission is requested first; if
        // that throws, false is returned and nothing reaches the view.
        if (sdkInt >= 25 && (flags and 1) != 0) {
            try {
                inputContentInfo.requestPermission()
            } catch (e: Exception) {
                return false
            }
            val parcelable = inputContentInfo.unwrap() as Parcelable
            // A null bundle becomes a new one and a given bundle is copied, so the caller's extras
            // are not changed.
            extras = if (extras == null) {
                Bundle()
            } else {
                Bundle(extras)
            }
            extras.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", parcelable)
        }
        val impl = inputContentInfo
        // Without the flag, or below API 25, opts goes through as given, possibly null. The clip
        // carries one item, the content URI.
        val clipData = ClipData(impl.getDescription(), ClipData.Item(impl.contentUri))
        val builder = ContentInfoCompat.Builder(clipData, 2)
        builder.setLinkUri(impl.linkUri)
        builder.setExtras(extras)
        // performReceiveContent returns the part the view did not consume, so true means the edit
        // text took everything.
        return ViewCompat.performReceiveContent(editText, builder.build()) == null
    }

    /**
     * Any type without its own branch, including those apply handles, reaches the ActionDispatcher
     * cast; a target of the wrong class throws ClassCastException.
     */
    override fun accept(value: Any?) {
        when (type) {
            0 -> (target as HomeEventHandler).invoke(value)
            1 -> (target as DispatchFunction).invoke(value)
            2 -> (target as HomeDataHandler).invoke(value)
            3 -> (target as HomeDataHandler).invoke(value)
            5 -> (target as HomeDataHandler).invoke(value)
            7 -> (target as HomeDataHandler).invoke(value)
            9 -> (target as HomeResultHandler).invoke(value)
            10 -> (target as HomeDataHandler).invoke(value)
            11 -> (target as HomeDataHandler).invoke(value)
            13 -> (target as HomeResultHandler).invoke(value)
            16 -> (target as app.observer.FragmentStateObserver).invoke(value)
            17 -> (target as PreferenceActionHandler).invoke(value)
            18 -> (target as PreferenceActionHandler).invoke(value)
            19 -> (target as MapCallback).invoke(value)
            22 -> (target as t_2).invoke(value)
            else -> (target as ActionDispatcher).invoke(value)
        }
    }

    /**
     * Like accept, but the handler's result is cast and returned; type 21, for example, must yield
     * a Pagination or a ClassCastException is thrown. Type 26 and unlisted types take the same
     * path.
     */
    override fun apply(p0: Any): Any = when (type) {
        4 -> (target as HomeDataHandler).invoke(p0) as List<*>
        6 -> (target as HomeResultHandler).invoke(p0) as LoadResult<*>
        8 -> (target as ResponseMapper).invoke(p0) as LoadResult<*>
        12 -> (target as ResponseMapper).invoke(p0) as LoadResult<*>
        14 -> (target as ResponseMapper).invoke(p0) as LoadResult<*>
        20 -> (target as ResponseMapper).invoke(p0) as SearchFilter
        21 -> (target as ResponseMapper).invoke(p0) as Pagination
        23 -> (target as ResponseMapper).invoke(p0) as Pagination
        24 -> (target as ResponseMapper).invoke(p0) as Pagination
        25 -> (target as ResponseMapper).invoke(p0) as List<*>
        26 -> (target as ActionDispatcher).invoke(p0) as SearchHotBook
        else -> (target as ActionDispatcher).invoke(p0) as SearchHotBook
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View, position: Int) {
        val fragment = target as ReadingPreferenceFragment
        // Other child views are ignored; the flag flips 0 to 1, and any other value, such as 1 or
        // 2, to 0.
        if (view.id == R.id.iv_preferred) {
            (fragment.getPrefersAdapter().data[position] as ReadingPrefer).preferred =
                if ((fragment.getPrefersAdapter().data[position] as ReadingPrefer).preferred == 0) 1 else 0
            // Rebinds just that row so the icon shows the new flag.
            fragment.getPrefersAdapter().notifyItemChanged(position)
        }
    }
}
