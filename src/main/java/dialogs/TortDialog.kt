package dialogs

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import app.model.TortBookInfo
import com.hotbuku.hotbuku.R

/**
 * The copyright notice on a book: the works it is reported against ([torts]: title, author and
 * reason each). Tapping one hands its reason to [tortListener]; the close button runs
 * [dismissListener].
 */
class TortDialog : DialogFragment() {
    var torts: List<*> = emptyList<Any>()
    var tortListener: ((Any?) -> Any?)? = null
    var dismissListener: (() -> Any?)? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val entries = torts.map { it as TortBookInfo }
        val lines = entries.map { "${it.title} (${it.intro}): ${it.type}" }.toTypedArray()
        return AlertDialog.Builder(requireContext())
            .setTitle(R.string.book_report_content2)
            .setItems(lines) { _, which -> tortListener?.invoke(entries[which].type) }
            .setNegativeButton(android.R.string.cancel) { _, _ -> dismissListener?.invoke() }
            .create()
    }
}
