/*
 * Dismisses the dialog when its exit animation ends. Start, cancel and repeat do nothing, so a
 * canceled animation leaves the dialog open.
 */
package app.dialog

import android.animation.Animator

class DismissAnimatorListener(private val dialog: AutoDismissDialogFragment) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) = Unit
    override fun onAnimationEnd(animation: Animator) = dialog.dismiss()
    override fun onAnimationCancel(animation: Animator) = Unit
    override fun onAnimationRepeat(animation: Animator) = Unit
}
