package androidx.compose.runtime.snapshots

import androidx.fragment.app.Fragment
import app.channel.HomeFragment
import app.priterix.PriteRixFragment
import app.ui.action.ActionInvoker
import com.alvozo.app.ui.comment.dialog.CommentDetailDialog
import com.alvozo.app.ui.home.HomeExposureViewModel
import com.alvozo.app.ui.home.ItemSensorData
import com.alvozo.app.ui.home.tag.TagBookListActivity
import comment.Comment
import functions.TwoArgCallback
import landetro.LandeTroFragment

/**
 * Small two-argument listeners in one class; kind selects the one that runs, with the fragment it
 * captured as target. Kinds 2 (genre more list) and 22 (tag book list): a book's tag chip opens
 * the books of that tag in its section, as the search page's tags do. Kind 9 (the comment detail
 * dialog's reply click on a reply at position [first]): once logged in, the post-comment dialog
 * answers that reply, as the dialog's own post button answers the comment it holds. The book
 * visibility kinds (a book row in or out of view, with its sensor data): 17 the recommend page,
 * 24 the popup's list, 28 a discover channel; each times the book's exposure as the page's other
 * visibility callbacks do.
 */
class z_2(val target: Any?, val kind: Int) : TwoArgCallback {
    override fun invoke(first: Any?, second: Any?): Any {
        when (kind) {
            2, 22 -> TagBookListActivity.start((target as Fragment).requireContext(), first as String, second as String)
            9 -> (target as CommentDetailDialog).let { dialog ->
                dialog.requireLoginThen(ActionInvoker(second as Comment, dialog, false, 1))
            }
            17 -> (target as PriteRixFragment).homeExposureViewModel.trackExposure(first as Boolean, "channel", second as ItemSensorData)
            24 -> (target as LandeTroFragment).homeExposureViewModel.trackExposure(first as Boolean, "popup", second as ItemSensorData)
            28 -> (target as HomeFragment).let { (it.userViewModel.value as HomeExposureViewModel).trackExposure(first as Boolean, it.exposureSource(), second as ItemSensorData) }
            else -> throw IllegalStateException("z_2 kind $kind is not written")
        }
        return Unit
    }
}
