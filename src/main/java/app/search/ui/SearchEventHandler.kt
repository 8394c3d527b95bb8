/*
 * Routes one callback to the search screen according to mode. A failure empties the results, text
 * changes track the keyword and the cancel button, and a keyboard search runs performSearch. Other
 * results are shown only while the box still has text and focus. Every mode returns Unit.
 */
package app.search.ui

import android.view.View
import com.alvozo.app.ui.search.SearchActivity
import functions.Callback2

// Mode 0: search failed; 1: query text changed; 2: search action from the keyboard; otherwise: search results arrived.
class SearchEventHandler(val activity: SearchActivity, val mode: Int) : Callback2 {
    override fun invoke(p1: Any?): Any {
        when (mode) {
            0 -> {
                p1 as Throwable
                activity.controller.setData(emptyList())
                activity.binding.rvSearchBooks.visibility = View.VISIBLE
            }

            1 -> {
                p1 as CharSequence
                val content = p1.trim()
                if (content.isNotEmpty()) {
                    // searchBooks runs only if source was already 2, so the first change after
                    // another source only records the keyword and sets source to 2.
                    if (activity.keyword != content.toString()) {
                        activity.binding.searchCancel.visibility = View.VISIBLE
                        if (activity.source == 2) {
                            activity.searchBooks(content.toString())
                        }
                        activity.source = 2
                        activity.keyword = content.toString()
                    }
                } else {
                    // Blank or whitespace-only text resets the keyword, hides cancel, clears
                    // results and pops the fragment back stack.
                    activity.keyword = ""
                    activity.binding.searchCancel.visibility = View.GONE
                    activity.clearResults()
                    activity.supportFragmentManager.popBackStack()
                }
            }

            2 -> {
                p1 as Int
                activity.performSearch(activity.binding.searchView.text ?: "")
                activity.binding.searchView.clearFocus()
            }

            else -> {
                @Suppress("UNCHECKED_CAST")
                p1 as Pair<String, List<Nothing>>
                val text = activity.binding.searchView.text?.toString()
                // Results that arrive after the box is emptied or loses focus are not shown.
                if (!text.isNullOrEmpty() && activity.binding.searchView.hasFocus()) {
                    activity.controller.setCurData(p1.first, p1.second)
                    activity.binding.rvSearchBooks.visibility = View.VISIBLE
                }

            }
        }
        return Unit
    }
}
