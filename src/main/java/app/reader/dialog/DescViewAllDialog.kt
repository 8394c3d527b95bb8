/*
 * Shows a text in a fullscreen-themed dialog three quarters of the screen wide. A close button
 * dismisses the dialog through ClickDispatcher kind 1. The text and a selected flag are read from
 * the fragment arguments.
 */
package app.reader.dialog

import android.app.Dialog
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.binding.CheckinRulesBinding
import com.hotbuku.hotbuku.R
import com.alvozo.app.BaseDialogFragment

class DescViewAllDialog : BaseDialogFragment<CheckinRulesBinding>() {
    /**
     * Missing arguments or a missing key give an empty title. The value is read once, on first
     * use.
     */
    val titleText by lazy { arguments?.getString("title_desc") ?: "" }
    val selectedFlag by lazy { arguments?.getBoolean("title_desc_selected") ?: false }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog = Dialog(requireContext(), R.style.Theme_AppCompat_Dialog_Loading_Fullscreen)

    override fun onStart() {
        super.onStart()
        val metrics: DisplayMetrics = requireContext().resources.displayMetrics
        // For example, a 1080 px wide screen gives 810 px. The height wraps the content.
        dialog?.window?.setLayout(
            (metrics.widthPixels * 0.75).toInt(),
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    /**
     * Left empty because the views are filled in onViewCreated instead.
     */
    override fun initView() {}

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding!!.descView.text = titleText
        binding!!.checkinRulesClose.setOnClickListener(
            ClickDispatcher(this, 1)
        )
        // Applies the same selected state to all four views. The flag is false when it is not
        // supplied.
        binding!!.descViewAllView.isSelected = selectedFlag
        binding!!.descView.isSelected = selectedFlag
        binding!!.checkinRulesClose.isSelected = selectedFlag
        binding!!.descViewScrollView.isSelected = selectedFlag
    }
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): CheckinRulesBinding = CheckinRulesBinding.bind(inflater.inflate(R.layout.desc_view_all_dialog, container, false))
}
