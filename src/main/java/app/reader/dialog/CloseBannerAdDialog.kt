/*
 * Shows a bottom-anchored dialog with three buttons: watch ad, top up and join. All three clicks
 * go to CloseBannerAdClickListener, told apart by codes 0, 1 and 2. onStart stretches the window
 * to full width once the dialog exists. The binding is built by inflating close_banner_ad_dialog.
 */
package app.reader.dialog

import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.WindowManager


import com.hotbuku.hotbuku.R
import com.alvozo.app.BaseDialogFragment
import com.alvozo.app.ui.bookdetail.BookDetailSupplier

import app.ui.binding.WatchAdDialogBinding

class CloseBannerAdDialog : BaseDialogFragment<WatchAdDialogBinding>(){
    /**
     * The value is created from the supplier on first access and then reused.
     */
    val lazyHolder = lazy(BookDetailSupplier(this, 29))

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): WatchAdDialogBinding {
      return  WatchAdDialogBinding.bind(inflater.inflate(R.layout.close_banner_ad_dialog,container,false))
    }
    override fun onStart() {
        super.onStart()
        dialog?.window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT,WindowManager.LayoutParams.WRAP_CONTENT)
        dialog?.window?.setGravity(Gravity.BOTTOM)
    }

    override fun initView() {
        binding.watchAdButton.setOnClickListener(CloseBannerAdClickListener(this, 0))
        binding.topUpButton.setOnClickListener(CloseBannerAdClickListener(this, 1))
        binding.joinButton.setOnClickListener(CloseBannerAdClickListener(this, 2))
    }


}
