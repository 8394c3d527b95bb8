/*
 * Shows a centred confirmation dialog with a cancel and a confirm button, each wired to a
 * DialogClickListener that reads this dialog's fields. Callers set the message, hideCancelButton,
 * snsData and confirmListener before the view is created, because onViewCreated reads the text and
 * button settings only once.
 */
package com.alvozo.app.ui.settings.account

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.binding.DialogUnbindConfirmBinding
import app.util.TaggedHandler
import com.hotbuku.hotbuku.R
import com.alvozo.app.BaseDialogFragment
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppViewScreen

@SensorsDataIgnoreTrackAppViewScreen
class UnbindConfirmDialog : BaseDialogFragment<DialogUnbindConfirmBinding>() {

    private var message = ""
    var exitApp = false
    var hideCancelButton = false

    override fun onStart() {
        super.onStart()
        dialog?.run {
            val displayMetrics = resources.displayMetrics
            // The width is 83% of the screen, truncated, so a 1080-pixel-wide display gives 896
            // pixels; the height wraps the content.
            window?.setLayout((displayMetrics.widthPixels * 0.83F).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
            window?.setGravity(Gravity.CENTER)
        }
    }
    var snsData: TaggedHandler? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Action 0 makes the cancel button only dismiss; action 1 gives the confirm button the
        // unbind path.
        binding!!.btnCancel.setOnClickListener(DialogClickListener(this, 0))
        binding!!.btnConfirm.setOnClickListener(DialogClickListener(this, 1))
        binding!!.description.text = message
        binding!!.btnConfirm.text = getString(
            if (exitApp) R.string.confirm_exit_app else R.string.account_unbind_dialog_btn_confirm)
        if(hideCancelButton){
            binding!!.btnCancel.visibility = View.GONE
        }else{
            binding!!.btnCancel.visibility = View.VISIBLE
        }
    }

    override fun initView() {
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): DialogUnbindConfirmBinding {
        return DialogUnbindConfirmBinding.bind(inflater.inflate(R.layout.dialog_unbind_confirm, container, false))
    }

    fun setMessage(message: String) {
        this.message = message
        // Setting any message also switches the confirm button to the exit-app label, since
        // onViewCreated picks the label from exitApp.
        exitApp = true
    }

    /** Runs when the unbind is confirmed (the account screen's own unbind request). */
    var confirmListener: (() -> Unit)? = null

    fun setDialogOnClickListener(block: () -> Unit) {
        confirmListener = block
    }
}
