/*
 * Shows a full-screen, bottom-anchored dialog that hosts the gift-sending page and relays vote and
 * gift results to a GiftCallback listener. Its arguments and its BookRewardViewModel are read
 * lazily through ArgumentLookup, and the first reads happen in onViewCreated. That method sets up
 * the pager and subscribes, through DialogActionHandler, to three click streams and three
 * view-model subjects. Every subscription goes into one CompositeDisposable, which onDestroyView
 * clears.
 */
package app.gift.vote

import io.reactivex.android.schedulers.AndroidSchedulers
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.hotbuku.hotbuku.R
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppViewScreen
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import io.reactivex.disposables.CompositeDisposable
import com.jakewharton.rxbinding3.view.clicks
import app.ui.binding.DialogGiftPackVoteBinding

@SensorsDataIgnoreTrackAppViewScreen
class GiftVoteDialog : DialogFragment() {
    /**
     * While this is null, the ?. calls in DialogActionHandler drop vote and gift results.
     */
    var listener : GiftCallback? = null
    // The same listener under the name the detail screen sets.
    @set:JvmName("setOnSendGiftSuccessListenerValue")
    var onSendGiftSuccessListener: GiftCallback?
        get() = listener
        set(value) { listener = value }

    /** The screen told of each vote and gift sent from here. */
    fun setOnSendGiftSuccessListener(listener: GiftCallback) {
        this.listener = listener
    }
    private lateinit var mBinding: DialogGiftPackVoteBinding

    private val disposables = CompositeDisposable()
    /**
     * Public because DialogActionHandler reads it; its type is Any, so readers cast it to Number.
     */
    val bookId by lazy(ArgumentLookup(this, 0))
    private val sourcePage by lazy(ArgumentLookup(this, 2))
    private val fromRefresh by lazy(ArgumentLookup(this, 3))
    private val fromDeepClick by lazy(ArgumentLookup(this, 1))
    /**
     * Created on first use from this fragment's viewModelStore, keyed to the book id.
     */
    private val viewModel by lazy(ArgumentLookup(this, 4))

    private lateinit var giftAdapter: GiftPagerAdapter

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The window size, gravity and background are set later, in onStart.
        return Dialog(requireContext(), R.style.BottomSheetEditStyle)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mBinding = DialogGiftPackVoteBinding.bind(
            layoutInflater.inflate(R.layout.dialog_gift_pack_vote, null, false)
        )
        return mBinding.root
    }

    override fun onDestroyView() {
        // Cleared before super, so no click or subject event reaches the handlers once the view
        // goes; clear, unlike dispose, leaves the container usable for the next onViewCreated.
        disposables.clear()
        super.onDestroyView()
    }

    @SensorsDataInstrumented
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden)
    }

    override fun onPause() {
        super.onPause()
        FragmentTrackHelper.trackFragmentPause(this)
    }

    @SensorsDataInstrumented
    override fun onResume() {
        super.onResume()
        FragmentTrackHelper.trackFragmentResume(this)
    }

    override fun onStart() {
        super.onStart()
        // Full-screen size with a transparent background leaves only the layout's own views
        // visible, anchored to the bottom.
        dialog?.window?.apply {
            setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            setGravity(Gravity.BOTTOM)
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }

    @SensorsDataInstrumented
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Forces the lazy reads; ArgumentLookup returns an Int, a String and a Boolean for kinds
        // 0, 2 and 3, matching these casts.
        giftAdapter = GiftPagerAdapter(
            childFragmentManager,
            lifecycle,
            (bookId as Number).toInt(),
            sourcePage as String,
            fromRefresh as Boolean
        )

        mBinding.pager.offscreenPageLimit = 1
        mBinding.pager.adapter = giftAdapter
        // With saving off, the pager's own state is neither saved nor restored.
        mBinding.pager.isSaveEnabled = false

        // Set click listeners
        disposables.add(
            mBinding.dialogRewardClose.clicks()
                .doOnNext(DialogActionHandler(this, 0))
                .subscribe()
        )

        disposables.add(
            mBinding.sendGiftInfo.clicks()
                .subscribe(DialogActionHandler(this, 2))
        )

        // Taps on frameLayout close the dialog, the same as the close button.
        disposables.add(
            mBinding.frameLayout.clicks()
                .subscribe(DialogActionHandler(this, 3))
        )

        // observeOn moves each UiState to the main thread before the handler touches the listener
        // or calls dismiss.
        disposables.add(
            (viewModel as BookRewardViewModel).giftErrorSubject.hide()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(DialogActionHandler(this, 4))
                .subscribe()
        )
        // Kind 5 falls to the handler's default branch: close on success, error hint on failure,
        // no listener call.
        disposables.add(
            (viewModel as BookRewardViewModel).rewardErrorSubject.hide()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(DialogActionHandler(this, 5))
                .subscribe()
        )

        // Kind 1 passes the second value of the Pair, as an int, to onVoteSent.
        disposables.add(
            (viewModel as BookRewardViewModel).rewardSubject.hide()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(DialogActionHandler(this, 1))
                .subscribe()
        )
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState)
    }

    @SensorsDataInstrumented
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser)
    }
}
