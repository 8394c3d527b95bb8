package app.reader.dialog

import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult

/**
 * The three buttons of [CloseBannerAdDialog]: [kind] 0 watch an ad, 1 top up, 2 join. The choice
 * goes to the screen that opened the dialog as the fragment result "close_banner_ad" ("action" =
 * kind), and the dialog closes.
 */
class CloseBannerAdClickListener(private val dialog: CloseBannerAdDialog, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        dialog.setFragmentResult("close_banner_ad", bundleOf("action" to kind))
        dialog.dismiss()
    }
}
