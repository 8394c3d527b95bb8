package task

import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import reward.RewardReceiveDialog

/**
 * A deferred step on a screen, picked by [kind]. Kind 2: the reward dialog's title gets its
 * white-to-gold gradient once the title has been measured (posted on the title), as the check-in
 * dialog's title does (GradientSetupRunnable); a dialog already gone does nothing. No other kind is
 * built in the app.
 */
class FragmentTask(val target: Any, val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            2 -> {
                val dialog = target as RewardReceiveDialog
                val binding = dialog._binding ?: return
                val height = binding.successTitle.height
                // Before measuring the height is 0 and the gradient would span no pixels.
                if (height > 0) {
                    binding.successTitle.paint.shader = LinearGradient(
                        0f, 0f, 0f, height.toFloat(),
                        Color.parseColor("#FFFFFFFF"),
                        Color.parseColor("#FFFFCD45"),
                        Shader.TileMode.CLAMP
                    )
                    binding.successTitle.invalidate()
                }
            }
            else -> throw IllegalArgumentException("FragmentTask kind $kind is not built in the app")
        }
    }
}
