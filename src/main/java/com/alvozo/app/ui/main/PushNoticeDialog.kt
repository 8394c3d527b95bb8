/*
 * Shows the push-notice tips dialog, whose two buttons go to MainClickListener. It is centred at
 * 83% of screen width, and back presses and outside taps do not close it. On dismissal it stores
 * the time from which the notice may show again.
 */
package com.alvozo.app.ui.main

import android.content.DialogInterface
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import com.hotbuku.hotbuku.R
import com.alvozo.app.BaseDialogFragment
import app.ui.binding.NoticeTipsBinding
import app.locator.ServiceLocator

class PushNoticeDialog : BaseDialogFragment<NoticeTipsBinding>() {
    override fun initView() {
        binding.run {
            noticeTipsLeftBtn.setOnClickListener(MainClickListener(this@PushNoticeDialog, 0))
            noticeTipsRightBtn.setOnClickListener(MainClickListener(this@PushNoticeDialog, 1))
        }
    }

    override fun createBinding(inflater: LayoutInflater, group: ViewGroup?) =
        NoticeTipsBinding.bind(inflater.inflate(R.layout.notice_tips_dialog, group, false))

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        val now = System.currentTimeMillis()
        // when checked, the notice is held back for six days
        val remindTime = if (binding.noticeCheck.isChecked) now + (60 * 1000L * 60 * 24 * 6) else now
        ServiceLocator.getFollowStore().coreStore.cache.putLong(remindTime, "show_push_notice")
    }

    override fun onStart() {
        super.onStart()
        dialog?.let {
            it.setCanceledOnTouchOutside(false)
            it.setCancelable(false)
            val dm = resources.displayMetrics
            val scaleWidth = 0.83f
            val w = dm.widthPixels
            // For example, a screen 1080 pixels wide gives a dialog 896 pixels wide (1080 × 0.83 =
            // 896.4, truncated by toInt).
            it.window?.setLayout((w * scaleWidth).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
            it.window?.setGravity(Gravity.CENTER)
        }
    }
}
