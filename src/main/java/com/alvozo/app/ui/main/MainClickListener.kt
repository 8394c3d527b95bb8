package com.alvozo.app.ui.main

import android.content.Intent
import android.provider.Settings
import android.view.View

/**
 * The main screen's small buttons, by kind: 0 closes the push notice, 1 closes it and opens the
 * app's notification settings, 2 installs the downloaded update (target is the UpdateSnackbar's
 * activity, whose lifecycleObserver is that snackbar).
 */
class MainClickListener(private val target: Any, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> (target as PushNoticeDialog).dismiss()
            1 -> {
                val dialog = target as PushNoticeDialog
                val context = dialog.requireContext()
                dialog.startActivity(
                    Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                        .putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
                )
                dialog.dismiss()
            }
            else -> (target as MainActivity).lifecycleObserver.completeUpdate2()
        }
    }
}
