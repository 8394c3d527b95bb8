/*
 * Shows a centred dialog where the user picks a report reason from a radio group. onCreateDialog
 * supplies a styled Dialog, and onCreateView inflates the layout into mBinding. onStart sizes the
 * window, and onViewCreated hands the buttons and group to listener objects that read this
 * fragment's fields. The caller sets onReportSelected to receive the chosen reason code.
 */
package com.alvozo.app.ui.comment.dialog

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.fragment.app.DialogFragment
import app.ui.binding.ReportDialogBinding
import com.hotbuku.hotbuku.R
import com.alvozo.app.ui.bookdetail.RadioCheckListener

class ReportDialogFragment : DialogFragment() {

    /**
     * When null, the report button only dismisses the dialog after its selection check.
     */
    var onReportSelected: ((Int) -> Unit)? = null

    /**
     * Assigned in onCreateView; the listeners read it from clicks, which happen only after that.
     */
    lateinit var mBinding: ReportDialogBinding

    /**
     * Exposed as a read-only Map. The click listener substitutes 100 for any checked id that has
     * no entry.
     */
    val reasonMap: Map<Int, Int> by lazy {
        mutableMapOf<Int, Int>()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return Dialog(requireContext(), R.style.Theme_AppCompat_Dialog_Loading)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mBinding = ReportDialogBinding.bind(
            inflater.inflate(R.layout.book_comment_report_dialog, null, false)
        )
        return mBinding.root
    }

    override fun onStart() {
        super.onStart()
        dialog?.run {
            // 83% of screen width, truncated. For example, 1080 px gives 896. Done in onStart
            // because the dialog's window exists by then.
            window?.setLayout((resources.displayMetrics.widthPixels * 0.83f).toInt(), RelativeLayout.LayoutParams.WRAP_CONTENT)
            // The transparent window background lets the layout's own background shape show
            // through.
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            window?.setGravity(Gravity.CENTER)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        mBinding.run {
            closeButton.setOnClickListener(ReportDialogClickListener(this@ReportDialogFragment, 0))
            typeGroup.setOnCheckedChangeListener(RadioCheckListener(this@ReportDialogFragment, 1))
            reportButton.setOnClickListener(ReportDialogClickListener(this@ReportDialogFragment, 1))
        }
    }
}
