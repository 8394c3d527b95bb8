package notifier

import android.view.View
import android.view.ViewGroup
import menu.MenuPanel

/**
 * A notice laid over the top of a page (the reader's task-done notice): its view is made on first
 * use by [viewProvider] and shown by adding it to [mTargetView]; its button's tap takes it off
 * again (ClickListenerDispatcher kind 15, as a [MenuPanel]).
 */
class TopNotifier : MenuPanel {
    lateinit var viewProvider: Lazy<TopNotifierView>
    lateinit var mTargetView: ViewGroup

    fun notifierView(): TopNotifierView = viewProvider.value

    override fun getView(): View = notifierView()
}
