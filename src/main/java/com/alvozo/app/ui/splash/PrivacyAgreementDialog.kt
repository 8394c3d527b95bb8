/*
 * Shows a dialog that cannot be cancelled, with a marked-up privacy text and agree and disagree
 * buttons. The binding is created in onCreateView and read in onViewCreated, so mBinding must not
 * be touched before the view exists. onStart then fixes the window width at 300 dp.
 */
package com.alvozo.app.ui.splash

import android.app.Dialog
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import app.ui.MarkupParser
import app.ui.binding.PrivacyDialogBinding
import app.util.SelectionPublisher
import com.hotbuku.hotbuku.R
import com.alvozo.app.ui.home.BackKeyListener
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import util.dpToPxInt
import org.json.JSONObject
import z5.k_2

class PrivacyAgreementDialog : DialogFragment(), ScreenAutoTracker {

    //region 状态
    lateinit var mBinding: PrivacyDialogBinding
    /**
     * SplashFragment assigns a SelectionPublisher here before calling show; it stays null if
     * nothing sets it.
     */
    var callback: SelectionPublisher? = null
    //endregion

    //region 方法重写

    override fun getScreenUrl(): String {
        return "privacy_agreement"
    }

    override fun getTrackProperties(): JSONObject {
        // The backslash keeps "$title" literal instead of a string template, and the value repeats
        // the getScreenUrl name.
        return androidx.media3.exoplayer.singleStringBundle("\$title", "privacy_agreement")
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return Dialog(requireContext(), R.style.Theme_AppCompat_Dialog_Loading_Fullscreen).apply {
            // Back-press and outside-touch cancelling are both off, so the dialog stays until a
            // button acts; back key events go to BackKeyListener(1).
            setCancelable(false)
            setCanceledOnTouchOutside(false)
            setOnKeyListener(BackKeyListener(1))
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The view is inflated with no parent, so the XML root's layout params are not applied;
        // the window size is set in onStart instead.
        mBinding = PrivacyDialogBinding.bind(layoutInflater.inflate(R.layout.dialog_privacy_agreement, null, false))
        return mBinding.root
    }

    override fun onStart() {
        super.onStart()
        // The dialog window only exists once onStart runs, so the width is forced here: 300 dp
        // converted to pixels, with the height wrapping the content.
        dialog?.window?.setLayout(300.dpToPxInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The same callback class serves both buttons, told apart by 0 for agree and 1 for
        // disagree.
        mBinding.agree.setOnClickListener(PrivacyDialogCallback(this, 0))
        mBinding.disagree.setOnClickListener(PrivacyDialogCallback(this, 1))
        // parse() runs inside apply before toSpannable reads the parsed markup.
        val parser = MarkupParser(getString(R.string.splash_privacy_desc)).apply {
            parse()
            listener = k_2(this@PrivacyAgreementDialog)
        }
        // Without LinkMovementMethod, the clickable spans in the text would not receive taps.
        mBinding.desc.movementMethod = LinkMovementMethod.getInstance()
        mBinding.desc.text = parser.toSpannable(requireContext())
    }


    //endregion
}
