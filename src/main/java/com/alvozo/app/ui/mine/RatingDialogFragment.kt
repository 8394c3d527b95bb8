/*
 * A centered dialog inflated from dialog_rating with rating, suggesting and close views. Each view
 * is wired to a RatingClickListener told apart by index 0, 1 or 2.
 */
package com.alvozo.app.ui.mine

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.binding.RatingBinding
import com.hotbuku.hotbuku.R
import com.alvozo.app.BaseDialogFragment
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppViewScreen

@SensorsDataIgnoreTrackAppViewScreen
class RatingDialogFragment : BaseDialogFragment<RatingBinding>() {

    /**
     * Uses a full-screen loading dialog theme in place of the default dialog style.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        Dialog(requireContext(), R.style.Theme_AppCompat_Dialog_Loading_Fullscreen)

    override fun onStart() {
        super.onStart()
        dialog?.window?.let {
            // Width is 80% of the screen width, truncated to an int, so a 1080 px display gives
            // 864 px. Height wraps the content.
            resources.displayMetrics.let { metrics -> it.setLayout((metrics.widthPixels * 0.8f).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT) }
            it.setGravity(Gravity.CENTER)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Assumes binding is set by createBinding before this point; a null binding throws here.
        binding!!.rating.setOnClickListener(RatingClickListener(this, 0))
        binding!!.suggesting.setOnClickListener(RatingClickListener(this, 1))
        binding!!.close.setOnClickListener(RatingClickListener(this, 2))
    }

    override fun initView() {
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): RatingBinding {
        return RatingBinding.bind(inflater.inflate(R.layout.dialog_rating, container, false))
    }
}
