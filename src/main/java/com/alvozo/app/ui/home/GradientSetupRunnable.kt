/*
 * Paints successTitle's text with a vertical gradient spanning its current height. It must run
 * after layout, since a zero height skips it and a null _binding returns early.
 */
package com.alvozo.app.ui.home

import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader

class GradientSetupRunnable(
    val dialog: HomeCheckInRewardDialog
) : Runnable {
    override fun run() {
        val binding = dialog._binding ?: return
        val height = binding.successTitle.getHeight()
        if (height > 0) {
            val textGradient = LinearGradient(
                0f, 0f, 0f, height.toFloat(),
                Color.parseColor("#FFFFFFFF"),
                Color.parseColor("#FFFFCD45"),
                Shader.TileMode.CLAMP
            )
            dialog.binding.successTitle.paint.setShader(textGradient)
            dialog.binding.successTitle.invalidate()
        }
    }
}
