/*
 * Shows a persistent install prompt in the settings screen once an in-app update finishes
 * downloading, by extending InAppUpdateHelper and overriding its download callback.
 */
package com.alvozo.app.ui.settings

import androidx.fragment.app.FragmentActivity
import app.ui.binding.SettingsBinding
import com.google.android.material.snackbar.SnackbarContentLayout
import com.hotbuku.hotbuku.R
import group.deny.common.InAppUpdateHelper
import com.google.android.material.snackbar.Snackbar

class InAppUpdateSnackbar(private val fragment: SettingsFragment, activity: FragmentActivity) :
    InAppUpdateHelper(activity) {

    override fun onUpdateDownloaded() {
        // LENGTH_INDEFINITE keeps the bar up until its action is tapped or it is dismissed;
        // binding must be non-null here or the !! throws.
        val bar = Snackbar.make(
            (fragment.binding!! as SettingsBinding).coordinatorLayout,
            fragment.getString(R.string.in_app_update_desc),
            Snackbar.LENGTH_INDEFINITE
        )
        bar.setAction(fragment.getString(R.string.in_app_update_install), SettingsClickListener(fragment, 4))
        val btnColor = fragment.resources.getColor(R.color.bg_sign_user_color)
        ((bar.view as android.view.ViewGroup).getChildAt(0) as SnackbarContentLayout).actionView.setTextColor(btnColor)
        bar.show()
    }

    /** The snackbar's install action: installs the downloaded update. */
    fun popup() = completeUpdate2()
}
