/*
 * Shows the same author's books by adding one SameAuthorListFragment to the content area, with the
 * intent's book id and current-book flag as its arguments.
 */
package app.framework.common.ui.reader_group.sameauthor

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.commit
import app.sameauthor.SameAuthorListFragment
import com.alvozo.app.BaseActivity

/** The same author's books (SameAuthorListFragment) for the book in the "book_id" extra. */
class SameAuthorActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // On recreation the fragment manager restores the fragment itself; adding it again would
        // stack a second list.
        if (savedInstanceState == null) {
            supportFragmentManager.commit {
                add(android.R.id.content, SameAuthorListFragment().also {
                    it.arguments = bundleOf(
                        "book_id" to intent.getStringExtra("book_id"),
                        "is_get_current_book" to intent.getIntExtra("is_get_current_book", 0),
                    )
                })
            }
        }
    }
}
