/*
 * A footer with a change button; clicking it spins a loading image and reports index and recommend
 * to listener. startLoadingAnimation builds an endlessly repeating rotation and subscribes to
 * throttled clicks, storing the subscription in disposables. Each call adds another subscription
 * to the same button until dispose clears them, and dispose also stops the animation.
 */
package com.alvozo.app.ui.home.epoxy_models

import android.content.Context
import android.view.LayoutInflater
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.widget.FrameLayout
import com.elritix.domain.model.State
import app.ui.binding.FooterLoadingBinding
import io.reactivex.disposables.CompositeDisposable
import java.util.concurrent.TimeUnit
import app.model.StoreRecommend
import com.jakewharton.rxbinding3.view.clicks

class FooterChangeItem(
    context: Context
) : FrameLayout(context, null, 0) {

    var index = 0
    lateinit var recommend: StoreRecommend
    lateinit var state: State
    var listener: ((Int, StoreRecommend) -> Unit)? = null
    private val binding by lazy { FooterLoadingBinding.inflate(LayoutInflater.from(context), this, true) }
    private val disposables = CompositeDisposable()

    private fun playAnimation(animatorSet: AnimationSet) {
        // The rotation starts only if no animation is attached or the previous one has ended.
        // Because it repeats forever, a spin that is running is never restarted. The listener
        // still fires on every click that passes the throttle.
        if (binding.loadingImage.animation == null || binding.loadingImage.animation.hasEnded()) {
            binding.loadingImage.startAnimation(animatorSet)
        }
        listener?.invoke(index, recommend)
    }

    fun dispose() {
        binding.loadingImage.clearAnimation()
        // clear, unlike dispose, leaves the CompositeDisposable usable, so later
        // startLoadingAnimation calls can still add subscriptions.
        disposables.clear()
    }

    fun startLoadingAnimation() {
        state.toString()
        // Any state other than LOADING clears an existing animation. The click subscription below
        // is created in every state.
        if (state != State.LOADING) {
            binding.loadingImage.clearAnimation()
        }

        val animatorSet = AnimationSet(true)
        // The image turns about its own centre (0.5 of its width and height), one turn every 1000
        // ms, repeated without end.
        val rotateAnimation =
            RotateAnimation(
                0f,
                359f,
                Animation.RELATIVE_TO_SELF,
                0.5f,
                Animation.RELATIVE_TO_SELF,
                0.5f
            )
        rotateAnimation.repeatCount = Animation.INFINITE
        rotateAnimation.startOffset = 0
        rotateAnimation.duration = 1000
        val lir = LinearInterpolator()
        animatorSet.interpolator = lir
        animatorSet.addAnimation(rotateAnimation)

        // Clicks on the change button are limited to one per 500 ms
        val disposable = binding.changeLayout.clicks()
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribe { playAnimation(animatorSet) }
        disposables.add(disposable)
    }

    companion object {
        /** The footer's refresh animation, in the static form the footer's click handler calls it. */
        @JvmStatic
        fun playAnimation(item: FooterChangeItem, animatorSet: AnimationSet) = item.playAnimation(animatorSet)
    }
}
