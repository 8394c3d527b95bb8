/*
 * Once an in-app update has downloaded, shows an indefinite snackbar on MainActivity. Its install
 * action goes to MainClickListener, and the action text is tinted with an app colour.
 */
package com.alvozo.app.ui.main

import android.view.View
import android.view.ViewGroup
import com.google.android.material.snackbar.SnackbarContentLayout
import com.hotbuku.hotbuku.R
import group.deny.common.InAppUpdateHelper
import com.google.android.material.snackbar.Snackbar

class UpdateSnackbar(val activity2: MainActivity) : InAppUpdateHelper(activity2) {
    override fun onUpdateDownloaded() {
        activity2.run {
            // Falls back to the window's decor view when the layout has no main home container.
            val view = findViewById<View>(R.id.main_home_container) ?: window.decorView
            val snackbar = Snackbar.make(view, getString(R.string.in_app_update_desc), Snackbar.LENGTH_INDEFINITE)
            snackbar.setAction(getString(R.string.in_app_update_install), MainClickListener(activity2, 2))
            // The action button is reached through the snackbar view's first child, its content
            // layout, so that its text colour can be changed.
            val color = resources.getColor(R.color.bg_sign_user_color)
            ((snackbar.view as ViewGroup).getChildAt(0) as SnackbarContentLayout).actionView.setTextColor(color)
            snackbar.show()
        }
    }
}
