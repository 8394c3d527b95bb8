package app.genre.models

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.view.View
import app.ui.ActionFunction
import com.alvozo.app.ui.genre.more.BookGenreListItem
import com.alvozo.app.ui.message.NotificationTopItem
import com.alvozo.app.ui.search.SearchBookByNameItem
import com.alvozo.app.ui.search.hint.SearchHintFragment
import androidx.fragment.app.Fragment

/**
 * One click listener for several rows and buttons; kind says what target is: 4 a genre book row
 * and 6 a search-by-name row (each hands its book to its listener), 21 a notification header
 * (its read-all listener), 24 the search page (clears the search history). Built from a fragment
 * alone, it opens the link that a tapped span of a MarkupParser text carries.
 */
class ReadAllClickListener(val target: Any, val kind: Int) : View.OnClickListener, ActionFunction {

    constructor(fragment: Fragment) : this(fragment, -1)

    override fun onClick(view: View) {
        when (kind) {
            4 -> {
                val item = target as BookGenreListItem
                item.listener?.invoke(item.book)
            }
            6 -> {
                val item = target as SearchBookByNameItem
                item.listener?.invoke(item.book)
            }
            21 -> (target as NotificationTopItem).listener?.invoke()
            24 -> (target as SearchHintFragment).getViewModel().clearHistory()
        }
    }

    override fun onAction(value: String) {
        val fragment = target as Fragment
        try {
            fragment.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(value)))
        } catch (e: ActivityNotFoundException) {
        }
    }
}
