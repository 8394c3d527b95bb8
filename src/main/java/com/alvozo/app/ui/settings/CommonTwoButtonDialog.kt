/*
 * A two-button dialog whose title, body and button texts come from fragment arguments, read lazily
 * in `initView`, and whose width is set in `onStart`. Either button reports its choice to
 * `parentListener`, runs its own callback and then dismisses the dialog. The right button also
 * runs `callback`.
 */
package com.alvozo.app.ui.settings

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.framework.common.ui.reader_group.CommonTwoButtonParentFragment
import app.ui.binding.DialogBinding
import com.hotbuku.hotbuku.R
import com.alvozo.app.BaseDialogFragment
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppViewScreen

@SensorsDataIgnoreTrackAppViewScreen
class CommonTwoButtonDialog : BaseDialogFragment<DialogBinding>() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Uses a fullscreen loading dialog theme. The window is then narrowed in `onStart`.
        return Dialog(requireContext(), R.style.Theme_AppCompat_Dialog_Loading_Fullscreen)
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.let {
            val dm = requireContext().resources.displayMetrics
            val w = dm.widthPixels
            // The width is 83 percent of the screen, so 1080 pixels gives 896, and the height
            // wraps the content.
            it.setLayout((w * 0.83F).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }

    var parentListener: CommonTwoButtonParentFragment? = null

    var callback: (() -> Any?)? = null

    /** Run by the left (negative) and right (positive) buttons, after the parent listener. */
    var negativeCallback: (() -> Any?)? = null
    var positiveCallback: (() -> Any?)? = null
    private val firstText by lazy {
        requireArguments().getString("dialog_title").orEmpty()
    }

    private val secondText by lazy {
        requireArguments().getString("dialog_content").orEmpty()
    }

    private val thirdText by lazy {
        // This may be null when the argument is absent, which leaves the button text empty.
        requireArguments().getString("left_content")
    }

    private val fourthText by lazy {
        requireArguments().getString("right_content")
    }

    private val buttonBackground: Int? by lazy {
        // Zero, which is also what a missing key returns, becomes null, so the button keeps its
        // layout background.
        requireArguments().getInt("left_btn_style").takeIf { it != 0 }
    }

    private val buttonTextColor: Int? by lazy {
        // `getInt` returns 0 when the key is absent, so this value is never null. The zero check
        // in `initView` is what skips setting the colour.
        requireArguments().getInt("buttonTextColor")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    override fun initView() {
        binding.apply {
            dialogTitle.text = firstText
            dialogContent.text = secondText

            dialogLeftButton.text = thirdText
            dialogRightButton.text = fourthText

            buttonBackground?.run {
                dialogLeftButton.setBackgroundResource(this)
            }

            if (buttonTextColor != 0) {
                buttonTextColor?.run {
                    dialogLeftButton.setTextColor(this)
                }
            }

            // `parentListener` hears `false` before `negativeCallback` runs, and the dialog is
            // dismissed last.
            dialogLeftButton.setOnClickListener {
                parentListener?.onRestoreOrderDialogListener(false)
                negativeCallback?.invoke()
                dismiss()
            }
            // The order is: `parentListener` hears `true`, then `positiveCallback` runs, then
            // `callback`, and only then is the dialog dismissed.
            dialogRightButton.setOnClickListener {
                parentListener?.onRestoreOrderDialogListener(true)
                positiveCallback?.invoke()
                callback?.invoke()
                dismiss()
            }
        }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): DialogBinding {
        return DialogBinding.bind(
            inflater.inflate(
                R.layout.dialog_common_two_layout,
                container,
                false
            )
        )
    }
}
