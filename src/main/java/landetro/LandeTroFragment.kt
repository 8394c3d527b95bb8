/*
 * Shows a centred dialog with a horizontally scrolling, snapping list of books from one
 * RecommendGroup, rendered by LandeTroController. The group has to come through the one-argument
 * constructor before the view is created. onViewCreated then wires up the RecyclerView, the
 * visibility tracker and the controller, reports the popup, and subscribes to the library view
 * model so that book ids and full-library events reach the screen. Subscriptions are held in
 * disposables and cleared along with the view, and the lifecycle overrides also report to
 * SensorsData.
 */
package landetro

import android.app.Dialog
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.snapshots.z_2
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.epoxy.EpoxyVisibilityTracker
import com.hotbuku.hotbuku.R
import com.alvozo.app.ViewModelFactory
import com.alvozo.app.ui.bookdetail.FragmentClickListener
import com.alvozo.app.ui.comment.dialog.CommentDialogActions
import com.alvozo.app.ui.home.HomeExposureViewModel
import com.alvozo.app.ui.library.LibraryBookListViewModel
import com.alvozo.app.ui.library.LibraryViewModelFactory
import com.alvozo.app.ui.library.dialog.LandeTroController
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.xm.analytics.SensorsAnalytics
import app.ui.binding.RecommendBookListBinding
import app.search.ui.SearchItemDecoration
import io.reactivex.disposables.CompositeDisposable
import home.epoxy.ItemClickListener
import app.locator.ServiceLocator
import app.model.BookDetailViewPagerInfo
import app.model.RecommendGroup
import io.reactivex.android.schedulers.AndroidSchedulers
import app.ui.widget.ItemSnapHelper

class LandeTroFragment() : DialogFragment() {
    /** Not saved: a sheet the system recreates without it closes (see onViewCreated). */
    lateinit var recommend: RecommendGroup

    /**
     * Only this constructor sets recommend; the no-arg one, which Android uses when it recreates
     * the fragment, leaves it unset.
     */
    constructor(recommend: RecommendGroup) : this() {
        this.recommend = recommend
    }

    /**
     * Built on first access in onViewCreated; the click, visibility and full-visibility callbacks
     * each receive this fragment.
     */
    private val controller by lazy {
        LandeTroController().apply {
            onEpoxyItemClickedListener = FragmentClickListener(this@LandeTroFragment, 7)
            onBookItemVisibleChangeListener =
                z_2(this@LandeTroFragment, 24)
            onBookItemFullVisibleChangeListener =
                CommentDialogActions(this@LandeTroFragment, 10)
        }
    }
    var presenter: BookDetailViewPagerInfo? = null
    private lateinit var mBinding: RecommendBookListBinding
    private val disposables = CompositeDisposable()
    /**
     * Scoped to this fragment's store and built from recommend.data, so reading it before
     * recommend is set throws UninitializedPropertyAccessException.
     */
    private val libraryViewModel by lazy {
        ViewModelProvider(
            viewModelStore,
            LibraryViewModelFactory(recommend.data),
            defaultViewModelCreationExtras
        ).get(LibraryBookListViewModel::class.java)
    }
    /** The library view model under the name the sheet's click listener (FragmentClickListener) reads. */
    val libraryViewModelLazy: Lazy<LibraryBookListViewModel> get() = lazy { libraryViewModel }

    /**
     * Shares the fragment's store with the library view model; ViewModelProvider returns the same
     * instance of this class on every call.
     */
    private val homeViewModel by lazy {
        ViewModelProvider(
            viewModelStore,
            ViewModelFactory(7),
            defaultViewModelCreationExtras
        ).get(HomeExposureViewModel::class.java)
    }
    /** The exposure view model under the name the full-visibility callback (CommentDialogActions 10) reads. */
    val homeExposureViewModel: HomeExposureViewModel get() = homeViewModel
    /**
     * One tracker per fragment; attached to the list in onViewCreated, it drives the model's
     * visibility callbacks.
     */
    private val lazyClient by lazy { EpoxyVisibilityTracker() }
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return Dialog(requireContext(), R.style.Theme_AppCompat_Dialog_Loading).apply {
            setCancelable(false)
            setCanceledOnTouchOutside(true)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without attaching to container; DialogFragment puts the returned root into the
        // dialog itself.
        mBinding = RecommendBookListBinding.bind(
            inflater.inflate(
                R.layout.dialog_user_action_type6,
                container,
                false
            )
        )
        return mBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // clear, unlike dispose, keeps the composite usable, so the next view's onViewCreated can
        // add fresh subscriptions.
        disposables.clear()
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
        // The window exists only once the dialog has started: full width, content height, a fully
        // transparent background (ARGB 0) and centred.
        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        dialog?.window?.setBackgroundDrawable(ColorDrawable(0x00000000))
        dialog?.window?.setGravity(Gravity.CENTER)
    }

    @SensorsDataInstrumented
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // When recreated without recommend, the dialog closes at once instead of building the
        // list, because recommend and the lazy view models need it.
        if (!::recommend.isInitialized) return dismissAllowingStateLoss()
        // Partial impressions are reported once an item is 75 percent visible.
        lazyClient.partialImpressionThresholdPercentage = 75
        lazyClient.attach(mBinding.rvRecommendBookList)
        mBinding.rvRecommendBookList.apply {
            layoutManager = LinearLayoutManager(
                context,
                RecyclerView.HORIZONTAL, false
            )
            // The adapter comes from the controller, so setData below fills the list.
            adapter = controller.adapter
        }
        mBinding.rvRecommendBookList.addItemDecoration(SearchItemDecoration(11))
        ItemSnapHelper(4).attachToRecyclerView(mBinding.rvRecommendBookList)
        controller.setData(recommend)
        // Reports the popup with the group id and the stored user id once per view creation.
        SensorsAnalytics.trackPopupShow(
            recommend.id.toString(),
            "1",
            "init_bookshelf",
            "",
            "",
            ServiceLocator.getStoreUserId()
        )

        mBinding.btnClose.setOnClickListener(ItemClickListener(this, 9))
        // Library folder ids arrive as strings and become ints on the main thread, and any that
        // fail to parse are dropped: ["12", "x", "7"] becomes [12, 7].
        disposables.add(
            libraryViewModel.folderSubject.hide()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext { data ->
                    controller.setBookIds(data.mapNotNull { it.toIntOrNull() })
                }
                .subscribe()
        )
        // Each emission, whatever its value, passes the context and the library_book_full string
        // to c.O on the main thread.
        disposables.add(
            libraryViewModel.bookListSubject.hide()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext {
                    com.bumptech.glide.c.O(requireContext(), getString(R.string.library_book_full))
                }
                .subscribe()
        )
        // Runs last, after the early return above, so a recreated dialog that dismisses itself is
        // not reported here.
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState)
    }

    @SensorsDataInstrumented
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser)
    }
}
