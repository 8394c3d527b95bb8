package models

import android.view.View
import com.airbnb.epoxy.EpoxyModel
import com.hotbuku.hotbuku.R

/** The blank footer under the search results by name. */
class ActionFunction : EpoxyModel<View>() {
    fun prepare() = apply { id("searchFooter") }

    override fun getDefaultLayout(): Int = R.layout.base_footer
}
