/*
 * Shows a confirmation dialog whose hint text is the tag passed to show. Its checkbox row and two
 * buttons are wired through DialogClickListener, and its confirm callback receives the checkbox
 * state. show must run before onViewCreated, which reads the hint, and the dialog is always added
 * under one fixed tag.
 */
package com.alvozo.app.ui.library

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import app.ui.binding.DialogLibraryBinding
import com.hotbuku.hotbuku.R
import com.alvozo.app.BaseDialogFragment
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppViewScreen

/**
 * 书架删除书籍弹窗
 */
@SensorsDataIgnoreTrackAppViewScreen
class WelfareDialogFragment : BaseDialogFragment<DialogLibraryBinding>() {

    private var welfareText: String? = ""
    /**
     * This default does nothing. Callers assign it before showing, and delete calls it with the
     * checkbox state.
     */
    var onConfirm: ((redraw: Boolean) -> Unit) = {

    }

    override fun onResume() {
        super.onResume()
        val displayMetrics = requireContext().resources.displayMetrics
        // The width is 83% of the screen, for example 896 px on a 1080 px display, and the height
        // wraps the content.
        dialog?.window?.setLayout((displayMetrics.widthPixels * 0.83).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun initView() {

    }

    override fun show(manager: FragmentManager, tag: String?) {
        welfareText = tag
        super.show(manager, "welfare_dialog")
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): DialogLibraryBinding {
        return DialogLibraryBinding.bind(inflater.inflate(R.layout.dialog_library_delete, container, false))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding!!.checkBoxGroup.setOnClickListener(DialogClickListener(this, 0))
        binding!!.cancelButton.setOnClickListener(DialogClickListener(this, 1))
        binding!!.deleteButton.setOnClickListener(DialogClickListener(this, 2))
        binding!!.deleteHint.text = welfareText
    }
}
