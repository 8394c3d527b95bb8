/*
 * Shows a non-cancelable cover dialog whose image, title, optional content and button text come
 * from the base class's lazily read data model. The base onViewCreated calls bindListeners and
 * then bindData, and both rely on the binding that createBinding supplies. Each onResume starts a
 * 5000 ms timer whose completion action runs through FeedbackActionRunnable. Timer subscriptions
 * live in disposables5, which is cleared when the view is destroyed. animateOut plays a 100 ms
 * slide-and-fade, and DismissAnimatorListener dismisses the dialog when that animation ends.
 */
package app.dialog

import com.elritix.data.FunctionAdapter
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import app.ads.mapping.AdMapper
import app.genre.filter.ClickListenerDispatcher
import com.hotbuku.hotbuku.R
import com.moloco.sdk.internal.publisher.u_2
import com.alvozo.app.ui.feedback.submit.FeedbackActionRunnable
import gq.CoverDialogBinding
import io.reactivex.internal.operators.observable.ObservableDoOnEach
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.Ref
import push.click.DrawableIds
import io.reactivex.Observable
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import io.reactivex.internal.functions.Functions

public class AutoDismissDialogFragment : BaseBindingDialogFragment<CoverDialogBinding>() {

    /**
     * Kept apart from the base class's disposables. This fragment clears it in onDestroyView
     * before the base clears its own container.
     */
    private val disposables5 = io.reactivex.disposables.CompositeDisposable()
    /**
     * Delay for the timer started in onResume. At 5000 the completion action fires five seconds
     * after each resume.
     */
    private val autoDismissMillis = 5000L

    // Moves the view by translationY while fading it out, then dismisses the dialog.
    fun animateOut(view: View, translationY: Float) {
        // Dismissal happens only in the listener's onAnimationEnd. A canceled animation therefore
        // leaves the dialog open.
        view.animate().translationY(translationY).alpha(0.0f).setDuration(100L)
            .setListener(DismissAnimatorListener(this))
    }

    /**
     * attachToRoot is false because the fragment attaches the returned root view itself. The base
     * onCreateView stores the result in binding.
     */
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): CoverDialogBinding =
        CoverDialogBinding.bind(inflater.inflate(R.layout.dialog_1, container, false))

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        Dialog(requireContext(), R.style.DefaultDialog).also {
            it.setCancelable(false)
            it.setCanceledOnTouchOutside(false)
            // A window feature must be requested before any content is set, so this step belongs
            // in onCreateDialog and not in onStart.
            it.window?.requestFeature(1)
        }

    override fun onDestroyView() {
        // clear() disposes the timers but leaves the container usable, so a recreated view can add
        // new subscriptions to it.
        disposables5.clear()
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Timer chain over autoDismissMillis; kept in disposables5 so it is disposed with the view.
        val timer = Observable.timer(autoDismissMillis, TimeUnit.MILLISECONDS)
        // The doOnSubscribe callback runs once, at the moment of subscription, before the timer
        // starts counting.
        val mapped = timer.doOnSubscribe(FunctionAdapter(AdMapper(this, 17), 1))
        val onComplete = FeedbackActionRunnable(this, 7)
        val noOp = Functions.emptyConsumer<Any?>()
        // onNext and onError are no-ops. onComplete runs when the single timer tick completes.
        disposables5.add(ObservableDoOnEach(mapped, noOp, noOp, onComplete, Functions.EMPTY_ACTION).subscribe())
    }

    override fun onStart() {
        super.onStart()
        dialog?.let { d ->
            d.window?.apply {
                setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                setWindowAnimations(android.R.style.Animation_Dialog)
                setBackgroundDrawable(ContextCompat.getDrawable(requireContext(), android.R.color.transparent))
                setGravity(DefaultGravity)
                // Reassigning attributes makes the window apply the changed dim amount and flags.
                // Editing the returned object alone does not do that.
                attributes = attributes?.apply {
                    dimAmount = 0f
                    try {
                        flags = 32
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }
        dialog?.setOnKeyListener(FragmentCallback(this))
    }

    override fun bindData() {
        // Nothing is bound when there is no data model. binding!! holds here because bindData runs
        // from onViewCreated, after onCreateView has set binding.
        getDataModel()?.let { d ->
            com.bumptech.glide.Glide.with(requireContext())
                .load(d.image)
                .apply(
                    com.bumptech.glide.request.RequestOptions()
                        .placeholder(DrawableIds.place_holder_cover)
                        .error(DrawableIds.default_cover),
                )
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(binding!!.coverImage)
            binding!!.titleText.text = d.title
            // VISIBLE is set explicitly so that a rebind after an empty-content pass shows the
            // text again.
            if (d.content.isEmpty()) {
                binding!!.contentText.visibility = View.GONE
            } else {
                binding!!.contentText.text = d.content
                binding!!.contentText.visibility = View.VISIBLE
            }
            binding!!.button.text = d.buttonText
        }
    }

    override fun bindListeners() {
        // The button gets a click handler only when a data model exists.
        getDataModel()?.let { d ->
            binding!!.button.setOnClickListener(ClickListenerDispatcher(8, this, d))
        }
        // These mutable holders are shared with the touch listener, so a value written on one
        // touch event can be read on a later one.
        val downX = Ref.IntRef()
        val downY = Ref.IntRef()
        view?.setOnTouchListener(u_2(downX, 1, downY, this))
    }

    companion object {
        /**
         * Gravity value passed to setGravity in onStart.
         */
        private const val DefaultGravity = 48
    }
}
