/*
 * Two-argument callback for the result fragment. Kind 0 passes a Boolean and item data to the
 * exposure view model under source "search", and any other kind opens the tag book list for a tag
 * and section. Arguments of other types make the casts throw.
 */
package app.search

import com.alvozo.app.ui.home.ItemSensorData
import com.alvozo.app.ui.home.tag.TagBookListActivity
import functions.TwoArgCallback

class SearchTagClickCallback(
    private val fragment: SearchResultFragment,
    private val kind: Int
) : TwoArgCallback {

    override fun invoke(first: Any?, second: Any?) {
        when(kind) {
            0 -> {
                fragment.exposureViewModel.value.trackExposure(
                    first as Boolean, "search", second as ItemSensorData)
                return
            }
            else -> {
                val tag = first as String
                val section = second as String
                TagBookListActivity.start(fragment.requireContext(), tag, section)
                return
            }
        }
    }
}
