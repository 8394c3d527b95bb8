package share

import android.os.Bundle
import androidx.fragment.app.DialogFragment
import app.common.util.AppUtils

/**
 * Shares what its arguments describe (title, des, link) through Android's share sheet, then
 * removes itself; it shows no window of its own.
 */
class ShareDialogFragment : DialogFragment() {
    private var shared = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        showsDialog = false
        shared = savedInstanceState?.getBoolean("shared") ?: false
    }

    override fun onStart() {
        super.onStart()
        if (!shared) {
            shared = true
            val args = requireArguments()
            AppUtils.shareText(requireContext(), args.getString("title") ?: "", args.getString("des"), null, args.getString("link"))
        }
        dismissAllowingStateLoss()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean("shared", shared)
    }
}
