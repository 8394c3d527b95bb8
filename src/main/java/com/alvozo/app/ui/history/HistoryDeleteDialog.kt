/*
 * Shows a confirmation dialog before deleting reading history entries. show stores the hint
 * message before the view exists, and onViewCreated later copies it into the hint text and wires
 * the buttons. Tapping delete passes the checkbox state to listener and then dismisses; cancel
 * only dismisses.
 */
package com.alvozo.app.ui.history

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import app.ui.binding.DialogLibraryBinding
import com.hotbuku.hotbuku.R
import com.alvozo.app.BaseDialogFragment
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppViewScreen

@SensorsDataIgnoreTrackAppViewScreen
class HistoryDeleteDialog : BaseDialogFragment<DialogLibraryBinding>() {
    var listener: ((Boolean) -> Unit)? = null
    var message: String? = ""
    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?): DialogLibraryBinding {
        return DialogLibraryBinding.bind(inflater.inflate(R.layout.dialog_library_delete, parent, false))
    }

    override fun onResume() {
        super.onResume()
        val width: Int = requireContext().resources.displayMetrics.widthPixels
        // The width is set here, not in onCreateView, because the dialog window exists once it is
        // showing; for example 1080 px wide gives (1080 * 0.83).toInt() = 896 px.
        dialog?.window?.setLayout((width * 0.83).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun initView() {}

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A tap anywhere in the group flips the checkbox, so the whole row acts as its toggle.
        binding.checkBoxGroup.setOnClickListener {
            binding.checkBox.isChecked = !binding.checkBox.isChecked
        }
        binding.cancelButton.setOnClickListener {
            dismiss()
        }
        binding.deleteButton.setOnClickListener {
            // With no listener set the delete tap still dismisses but does nothing else.
            listener?.let {
                val deleteFile = binding.checkBox.isChecked
                it(deleteFile)
            }
            dismiss()
        }
        binding.deleteHint.text = message
    }

    override fun show(manager: FragmentManager, message: String?) {
        // The message is stored before super.show, so it is already set when onViewCreated puts it
        // into deleteHint.
        this.message = message
        super.show(manager, "history_delete_dialog")
    }
}
