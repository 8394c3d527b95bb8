/*
 * A fullscreen-themed dialog 76.8% of the screen wide. Its continue-reading button closes it
 * through ClickDispatcher kind 0, which dismisses the dialog and then records the click.
 */
package app.reader.dialog

import android.app.Dialog
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.binding.ReadingTipBinding
import com.hotbuku.hotbuku.R
import com.alvozo.app.BaseDialogFragment

class ReaderLongPressGuideDialog : BaseDialogFragment<ReadingTipBinding>() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog = Dialog(requireContext(), R.style.Theme_AppCompat_Dialog_Loading_Fullscreen)
    override fun onStart() {
        super.onStart()
        val metrics: DisplayMetrics = requireContext().resources.displayMetrics
        // For example, a 1080 px wide screen gives 829 px. The height wraps the content.
        dialog?.window?.setLayout ((metrics.widthPixels * 0.768).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun initView() {
        binding!!.continueReading.setOnClickListener(
            ClickDispatcher(this, 0)
        )
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ReadingTipBinding = ReadingTipBinding.bind(inflater.inflate(R.layout.reader_long_press_guide_dialog, container, false))
}
