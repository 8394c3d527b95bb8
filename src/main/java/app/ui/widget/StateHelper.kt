package app.ui.widget

import android.view.View
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.hotbuku.hotbuku.R
import group.deny.app.widgets.StatusLayout

/**
 * Drives a page's [StatusLayout]: loading, content, empty, error (with a retry listener) and an
 * empty notice with recommendations. Bound to a view lifecycle, it lets go of the layout, the
 * retry listener and the owner when that view is destroyed.
 */
class StateHelper(var statusLayout: StatusLayout?) : DefaultLifecycleObserver {

    var lifecycleOwner: LifecycleOwner? = null

    /** Runs when the error panel is tapped. */
    var listener: View.OnClickListener? = null
        set(value) {
            field = value
            statusLayout?.setOnRetryClickListener(value)
        }

    fun bindLifecycle(owner: LifecycleOwner) {
        lifecycleOwner?.lifecycle?.removeObserver(this)
        lifecycleOwner = owner
        owner.lifecycle.addObserver(this)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        owner.lifecycle.removeObserver(this)
        statusLayout?.setOnRetryClickListener(null)
        statusLayout = null
        listener = null
        lifecycleOwner = null
    }

    fun setEmptyState(@DrawableRes image: Int, desc: String) {
        statusLayout?.apply {
            setEmptyImage(image)
            setEmptyText(desc)
        }
    }

    /** The empty panel with its text in [textColor] (the dialogs' night mode). */
    fun setEmptyState(desc: String, @DrawableRes image: Int, @ColorInt textColor: Int) {
        setEmptyState(image, desc)
        (statusLayout?.getStateView(StatusLayout.State.EMPTY, R.id.state_empty_desc) as TextView?)
            ?.setTextColor(textColor)
    }

    fun setErrorState(desc: String, listener: View.OnClickListener) {
        statusLayout?.setErrorText(desc)
        this.listener = listener
    }

    fun setErrorMessage(message: String) {
        statusLayout?.setErrorText(message)
    }

    fun showLoading() {
        statusLayout?.switchState(StatusLayout.State.LOADING, false)
    }

    fun showContent() {
        statusLayout?.switchState(StatusLayout.State.CONTENT, true)
    }

    fun showContent(animate: Boolean) {
        statusLayout?.switchState(StatusLayout.State.CONTENT, animate)
    }

    fun showEmpty() {
        statusLayout?.switchState(StatusLayout.State.EMPTY, false)
    }

    fun showError() {
        statusLayout?.switchState(StatusLayout.State.ERROR, false)
    }

    /** The content, once a load has succeeded. */
    fun showLoadSuccess() = showContent()

    /** The error state with [message] as its text. */
    fun showError(message: String) {
        setErrorMessage(message)
        showError()
    }

    /**
     * The empty notice [desc] over a list titled [title] of recommendations that [adapter] holds,
     * laid out by [layoutManager]; taps on its rows go to [itemListener].
     */
    fun showEmptyRecommend(
        desc: String,
        title: String,
        layoutManager: RecyclerView.LayoutManager,
        adapter: RecyclerView.Adapter<*>,
        itemListener: RecyclerView.OnItemTouchListener,
        decoration: RecyclerView.ItemDecoration,
    ) {
        val layout = statusLayout ?: return
        val state = StatusLayout.State.EMPTY_RECOMMEND
        (layout.getStateView(state, R.id.state_empty_desc) as TextView).text = desc
        (layout.getStateView(state, R.id.state_empty_recommend_title) as TextView).text = title
        (layout.getStateView(state, R.id.state_empty_recommend) as RecyclerView).apply {
            this.layoutManager = layoutManager
            this.adapter = adapter
            while (itemDecorationCount > 0) removeItemDecorationAt(0)
            addItemDecoration(decoration)
            removeOnItemTouchListener(itemListener)
            addOnItemTouchListener(itemListener)
        }
        layout.switchState(state, false)
    }
}
