/*
 * Routes a click to one of three discover-screen actions, chosen by the integer given at
 * construction, and then reports the click to the analytics helper.
 */
package com.alvozo.app.ui.discover

import android.content.Intent
import android.view.View
import com.alvozo.app.ui.bookdetail.BookDetailSupplier
import com.alvozo.app.ui.search.SearchActivity
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

// action 0 opens search, 1 opens messages behind the login check, anything else retries loading
class DiscoverClickListener(
    val fragment: DiscoverFragment,
    val action: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (action) {
            0 -> {
                val context = fragment.requireContext()
                context.startActivity(Intent(context, SearchActivity::class.java))
            }

            1 -> {
                // Hands a BookDetailSupplier built with code 2, and the source "home", to the
                // fragment's openLoginOrRun.
                fragment.openLoginOrRun(
                    null, "home",
                    BookDetailSupplier(fragment, 2)
                )
            }

            else -> {
                fragment.mStateHelper.showLoading()
                fragment.viewModel.loadBookshelf()
            }
        }
        // This runs after every branch, so each click is tracked whichever action ran.
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }
}
