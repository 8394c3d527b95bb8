/*
 * Shows a bottom-anchored dialog for reporting a book: the user picks one of five reasons in a
 * radio group, may type extra text, and submits. onCreateDialog builds the styled dialog and fills
 * the id-keyed maps, onCreateView inflates the binding, onStart sizes and places the window, and
 * onViewCreated wires the close, submit and selection handlers. Submitting with a reason checked
 * hands the checked id and the trimmed text to listener and closes the dialog. With nothing
 * checked, it shows a toast and stays open. The "hide_other_issues" argument hides the contact
 * section.
 */
package com.alvozo.app.ui.bookdetail

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import app.framework.common.ui.reader_group.ReaderGroupDispatcher
import com.hotbuku.hotbuku.R
import app.ui.binding.BookReportDialogBinding

class BookReportDialog : DialogFragment() {
    lateinit var mBinding: BookReportDialogBinding
    /**
     * Read from the arguments on first access; false when there are no arguments or the key is
     * absent.
     */
    val hideOtherIssues by lazy { arguments?.getBoolean("hide_other_issues") ?: false }

    /**
     * Called on submit with the checked radio button's view id (not a code from reportTypeValues)
     * and the trimmed text; its return value is ignored.
     */
    var listener: ((Int, String) -> Any?)? = null
    var pendingVisibility: Boolean = false
    lateinit var readerGroup: ReaderGroupDispatcher
    lateinit var reportTypeLabels: Map<Int, String>
    lateinit var reportTypeValues: Map<Int, Int>

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The maps are filled here rather than at construction because getString needs the
        // fragment to be attached to a context.
        val dialog = Dialog(requireContext(), R.style.BottomSheetEditStyle)
        reportTypeLabels = mapOf(
            R.id.book_report_type1 to getString(R.string.book_report_content1),
            R.id.book_report_type2 to getString(R.string.book_report_content2),
            R.id.book_report_type3 to getString(R.string.book_report_content3),
            R.id.book_report_type4 to getString(R.string.book_report_content4),
            R.id.book_report_type5 to getString(R.string.book_report_content5)
        )
        // Report type codes sent for each option
        reportTypeValues = mapOf(
            R.id.book_report_type1 to 1,
            R.id.book_report_type2 to 2,
            R.id.book_report_type3 to 3,
            R.id.book_report_type4 to 4,
            R.id.book_report_type5 to 100
        )
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated with no parent, so the window layout set in onStart decides the final size.
        mBinding = BookReportDialogBinding.bind(
            inflater.inflate(
                R.layout.book_report_dialog,
                null,
                false
            )
        )
        return mBinding.root
    }

    override fun onStart() {
        super.onStart()
        // Done in onStart because by then the dialog's window exists; full width, content height,
        // pinned to the bottom with a see-through background.
        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog?.window?.setGravity(Gravity.BOTTOM)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        mBinding.bookReportClose.setOnClickListener {
            this@BookReportDialog.dismiss()
        }

        mBinding.bookReportButton.setOnClickListener {
            // -1 is the RadioGroup value for no button checked.
            if (mBinding.bookReportType.checkedRadioButtonId == -1) {
                Toast.makeText(
                    requireContext(),
                    requireContext().getString(R.string.book_report_error),
                    Toast.LENGTH_LONG
                ).show()
                return@setOnClickListener
            } else {
                // The text is sent whatever the reason, even when the field is hidden, so text
                // typed under the fifth option is still passed after switching to another option.
                listener?.invoke(
                    mBinding.bookReportType.checkedRadioButtonId,
                    mBinding.writeEditText.text.toString().trim()
                )
                dismiss()
            }
        }

        // The free-text field is shown only for the fifth option; other options hide it but keep
        // its content.
        mBinding.bookReportType.setOnCheckedChangeListener { _, id ->
            if (id == R.id.book_report_type5) {
                mBinding.writeEditText.visibility = View.VISIBLE
            } else {
                mBinding.writeEditText.visibility = View.GONE
            }
        }

        val originalText = getString(R.string.report_email)
        // The contact address fills the format placeholder in the resource string.
        val formattedText = String.format(originalText, "info@contact.example")
        val spannableString = SpannableStringBuilder(formattedText)

        context?.let { ctx ->
            val color = ContextCompat.getColor(ctx, R.color.colorAccent)
            val colorSpan = ForegroundColorSpan(color)
            // The accent colour runs from the start of the address to the end of the whole text,
            // so anything after the address is coloured too.
            val startIndex = formattedText.indexOf("info@contact.example")
            val endIndex = formattedText.length
            spannableString.setSpan(colorSpan, startIndex, endIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        }

        mBinding.reportDiaOtherEmail.text = spannableString

        // Hides both the other-issues label and the contact line together.
        if (hideOtherIssues) {
            mBinding.reportDiaOtherIssues.visibility = View.GONE
            mBinding.reportDiaOtherEmail.visibility = View.GONE
        }

    }

}
