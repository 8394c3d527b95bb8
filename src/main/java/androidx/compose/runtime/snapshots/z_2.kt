package androidx.compose.runtime.snapshots

import androidx.fragment.app.Fragment
import com.alvozo.app.ui.home.tag.TagBookListActivity

/**
 * Small two-argument listeners in one class; kind selects the one that runs, with the fragment it
 * captured as target. Kinds 2 (genre more list) and 22 (tag book list): a book's tag chip opens
 * the books of that tag in its section, as the search page's tags do. The book visibility kinds
 * (17, 24, 28) and the comment detail's reply click (9) are not shown by their callers and not
 * written yet.
 */
class z_2(val target: Any?, val kind: Int) : (Any?, Any?) -> Unit {
    override fun invoke(first: Any?, second: Any?) {
        when (kind) {
            2, 22 -> TagBookListActivity.start((target as Fragment).requireContext(), first as String, second as String)
            else -> throw IllegalStateException("z_2 kind $kind is not written")
        }
    }
}
