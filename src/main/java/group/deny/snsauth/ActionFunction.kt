package group.deny.snsauth

import android.content.ActivityNotFoundException
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri

/**
 * The buttons of the Google Play services update dialog. kind 0 (update) opens the Play Store page
 * of Play services; any other kind (not now) closes the dialog. Either way the dialog's dismiss
 * listener reports the Google login as canceled.
 */
class ActionFunction(private val fragment: AuthFragment, private val kind: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        when (kind) {
            0 -> {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.google.android.gms"))
                try {
                    fragment.startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                    // No store on the device: the dialog just closes.
                }
            }

            else -> dialog.dismiss()
        }
    }
}
