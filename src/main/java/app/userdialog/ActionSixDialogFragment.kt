/*
 * Shows a non-cancelable centred dialog with a horizontally scrolling, snapping list of
 * recommended books taken from a UserActionPopActionDetail. setDetail has to run before the view
 * is created, because onViewCreated and the lazily built view model both read mActionDetail. The
 * controller and view model come from DialogProvider on first access; once the view exists, the
 * detail goes to the controller, a popup-show analytics event is sent, and two view model subjects
 * are observed on the main thread and routed to ActionSixHandler. Those subscriptions are cleared
 * with the view, and dismissal is passed on to any listener set through setDismissListener.
 */
package app.userdialog

import com.elritix.data.FunctionAdapter
import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import app.search.ui.SearchItemDecoration
import app.ui.binding.RecommendBookListBinding
import app.ui.widget.ItemSnapHelper
import app.useraction.UserActionPopActionDetail
import app.locator.ServiceLocator
import com.airbnb.epoxy.EpoxyVisibilityTracker
import com.hotbuku.hotbuku.R
import com.alvozo.app.DismissDispatcher
import com.alvozo.app.view.actiondialog.DialogSixController
import com.alvozo.app.view.actiondialog.viewmodel.ActionTypeSixViewModel
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.xm.analytics.SensorsAnalytics
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.internal.functions.Functions

class ActionSixDialogFragment : DialogFragment(), ActionSixCallback {

    /**
     * Set only through setDetail; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var mActionDetail: UserActionPopActionDetail
    lateinit var mBinding: RecommendBookListBinding
    private val epoxyHelper by lazy {
        EpoxyVisibilityTracker()
    }
    /**
     * Built by DialogProvider type 0 as a DialogSixController, but typed Any, so callers cast it.
     */
    val controller by lazy(
        DialogProvider(this, 0)
    )

    /**
     * Built by DialogProvider type 1 as an ActionTypeSixViewModel scoped to this fragment; first
     * access needs mActionDetail already set.
     */
    private val viewModel by lazy(
        DialogProvider(this, 1)
    )

    /** The view model under the name the popup's click listener (FragmentClickListener) reads. */
    val viewModelLazy: Lazy<com.alvozo.app.view.actiondialog.viewmodel.ActionTypeSixViewModel>
        get() = lazy { viewModel as com.alvozo.app.view.actiondialog.viewmodel.ActionTypeSixViewModel }

    private var activityCallback: com.bytedance.sdk.openadsdk.activity.single.a? = null
    private var dismissListener: DismissDispatcher? = null

    /**
     * Cleared rather than disposed in onDestroyView, so it can take new subscriptions if the view
     * is created again.
     */
    private val disposables = io.reactivex.disposables.CompositeDisposable()
    /**
     * Collects each book id from every setDetail call; ids are appended without clearing, so
     * calling it twice repeats them.
     */
    val selectedIds = ArrayList<Int>()

    /**
     * Back presses and outside touches do not close this dialog, so closing relies on the close
     * button's dismissAllowingStateLoss.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return Dialog(requireContext(), R.style.Theme_AppCompat_Dialog_Loading).apply {
            setCancelable(false)
            setCanceledOnTouchOutside(false)
        }
    }

    override fun onActivityCallback(activityCallback: com.bytedance.sdk.openadsdk.activity.single.a) {
    }

    /**
     * Stored and called from onDismiss; a later call replaces the earlier listener.
     */
    override fun setDismissListener(dismissListener: DismissDispatcher) {
        this.dismissListener = dismissListener
    }

    override fun show() {
    }

    override fun setPage(page: String) {
    }

    override fun setActivityCallback(activityCallback: com.bytedance.sdk.openadsdk.activity.single.a) {
        this.activityCallback = activityCallback
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated without attaching to container, since the dialog fragment places the returned
        // view itself.
        mBinding =
            RecommendBookListBinding.bind(
                inflater.inflate(
                    R.layout.dialog_user_action_type6,
                    container,
                    false
                )
            )
        return mBinding.rootView
    }

    override fun onDestroyView() {
        disposables.clear()
        super.onDestroyView()
    }

    /**
     * The listener is optional; without one, dismissal only runs the base class behaviour.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        dismissListener?.let {
            it.onDismiss(dialog)
        }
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

    /**
     * Runs once the dialog window exists: full width, content height, centred, with a transparent
     * background so only the layout's own drawing shows.
     */
    override fun onStart() {
        super.onStart()
        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        dialog?.window?.setBackgroundDrawable(
            ColorDrawable(Color.TRANSPARENT)
        )
        dialog?.window?.setGravity(Gravity.CENTER)
    }

    @SensorsDataInstrumented
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // An item counts as partially visible for impression tracking once 75 percent of it is on
        // screen.
        epoxyHelper.partialImpressionThresholdPercentage = 75
        epoxyHelper.attach(mBinding.rvRecommendBookList)
        mBinding.rvRecommendBookList.apply {
            layoutManager = LinearLayoutManager(
                context,
                LinearLayoutManager.HORIZONTAL,
                false
            )
            adapter = (this@ActionSixDialogFragment.controller as DialogSixController).adapter
        }
        mBinding.rvRecommendBookList.addItemDecoration(SearchItemDecoration(10))
        val snapHelper = ItemSnapHelper(4)
        snapHelper.attachToRecyclerView(mBinding.rvRecommendBookList)
        (controller as DialogSixController).setData(mActionDetail)
        // Analytics fields come straight from the detail and the stored user id.
        val source = mActionDetail.id.toString()
        val pos = mActionDetail.popPosition
        val targetModuleId = mActionDetail.eventId
        val abStrategyId = mActionDetail.groupId
        val value = ServiceLocator.getStoreUserId()
        SensorsAnalytics.trackPopupShow(source, "1", pos, targetModuleId, abStrategyId, value)
        mBinding.btnClose.setOnClickListener {
            // Allows state loss so the close tap still works after the host has saved its state.
            dismissAllowingStateLoss()
        }
        val warningSubject = (viewModel as ActionTypeSixViewModel).warningSubject
        // warningSubject updates go to ActionSixHandler mode 0 with AndroidSchedulers.mainThread(). The
        // subscription is kept in disposables so view teardown covers it.
        val warningUpdates = androidx.media3.exoplayer.observableFromOtherSubject(warningSubject, warningSubject, "hide(...)")
            .observeOn(AndroidSchedulers.mainThread())
        // The doOnEach wrapper carries the side effect in its onNext consumer, so the bare
        // subscribe() only starts the stream.
        val warningConsumer = FunctionAdapter(ActionSixHandler(this, 0), 25)
        val defaultConsumer = Functions.emptyConsumer<Any?>()
        val defaultAction = Functions.EMPTY_ACTION
        disposables.add(
            io.reactivex.internal.operators.observable.ObservableDoOnEach(
                warningUpdates,
                warningConsumer,
                defaultConsumer,
                defaultAction,
                Functions.EMPTY_ACTION
            ).subscribe()
        )
        // Same pattern as the warning stream, routed to ActionSixHandler mode 1.
        val selectedIdsSubject = (viewModel as ActionTypeSixViewModel).selectedIdsSubject
        val selectedIdsUpdates = androidx.media3.exoplayer.observableFromSubject(selectedIdsSubject, selectedIdsSubject, "hide(...)")
            .observeOn(AndroidSchedulers.mainThread())
        val selectedIdsConsumer = FunctionAdapter(ActionSixHandler(this, 1), 26)
        disposables.add(
            io.reactivex.internal.operators.observable.ObservableDoOnEach(
                selectedIdsUpdates,
                selectedIdsConsumer,
                defaultConsumer,
                defaultAction,
                Functions.EMPTY_ACTION
            ).subscribe()
        )
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState)
    }

    /**
     * Must be called before the view is created and before the view model is first read.
     */
    override fun setDetail(detail: UserActionPopActionDetail) {
        this.mActionDetail = detail
        detail.books.forEach {
            selectedIds.add(it.id)
        }
    }

    @SensorsDataInstrumented
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser)
    }
}
