/*
 * Builds the discover home screen: a state overlay, a channel pager with its tab strip, and a
 * search and a message entry. It shares an activity-scoped MainViewModel and subscribes to four of
 * its Rx streams: tab selection, unread count, swipe enabling and the channel list. Each
 * subscription is added to disposables. It also collects a coroutine state flow that switches the
 * overlay between loading, empty, error and content. On resume after the first one, a daily
 * push-notice prompt or the login guide may be shown. When the view is torn down, the current
 * channel id is saved.
 */
package com.alvozo.app.ui.discover

import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.app.NotificationManagerCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.google.android.material.tabs.TabLayoutMediator
import app.ui.binding.HomePageBinding
import app.ui.widget.StateHelper
import com.hotbuku.hotbuku.R
import com.alvozo.app.BaseFragment
import com.alvozo.app.ui.bookdetail.BookDetailFactory
import com.alvozo.app.ui.login.FacebookLoginDialog
import com.alvozo.app.ui.main.MainViewModel
import com.alvozo.app.ui.main.PushNoticeDialog
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppViewScreen
import io.reactivex.android.schedulers.AndroidSchedulers
import util.TimeUtils
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch
import util.showToast

@SensorsDataIgnoreTrackAppViewScreen
class DiscoverFragment : BaseFragment<HomePageBinding>() {
    companion object {
        /** The argument keys of a channel page, as TabPagerAdapter writes them. */
        const val ARG_CHANNEL_ID = "channel_id"
        const val ARG_TITLE = "channel_name"
    }

    /**
     * The JvmName renames this getter to viewModelValue so that it does not clash on the JVM with
     * the explicit getViewModel() below.
     */
    @get:JvmName("viewModelValue")
    val viewModel: MainViewModel by activityViewModels(factoryProducer = { BookDetailFactory(10)() as androidx.lifecycle.ViewModelProvider.Factory })

    /**
     * Assigned in onViewCreated. Any read before that throws UninitializedPropertyAccessException.
     */
    lateinit var pagerAdapter: TabPagerAdapter

    /** The channel pager's adapter, under the name the tab strip and the channel observer read. */
    val featureAdapter: TabPagerAdapter
        get() = pagerAdapter

    fun getViewModel(): MainViewModel = viewModel
    /**
     * Created at most once by showPushNoticeIfNeeded and then reused across resumes.
     */
    var noticeDialog: PushNoticeDialog? = null
    /**
     * Also read by DiscoverClickListener's retry action, so it must be assigned before any click
     * can arrive.
     */
    lateinit var mStateHelper: StateHelper
    /**
     * Kept so the previous mediator can be detached before a new one is attached for each new
     * channel list.
     */
    private var tabMediator: TabLayoutMediator? = null

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?): HomePageBinding {
        return HomePageBinding.bind(
            inflater.inflate(
                R.layout.discover_frag,
                parent,
                false
            )
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mStateHelper = StateHelper(binding.homeState).also {
            it.bindLifecycle(viewLifecycleOwner)
            it.setEmptyState(R.drawable.img_list_empty_state, getString(R.string.there_is_nothing))
            // The retry button uses action 2, which shows loading and calls loadBookshelf again.
            it.setErrorState(
                getString(R.string.something_went_wrong),
                DiscoverClickListener(this, 2)
            )
        }

        // Starts empty and gets its pages only when channelSubject emits.
        pagerAdapter = TabPagerAdapter(childFragmentManager, lifecycle).apply {
            data = emptyList<Any>()
        }

        binding.bgSearch.setOnClickListener(DiscoverClickListener(this, 0))
        binding.messageIcon.setOnClickListener(DiscoverClickListener(this, 1))

        viewModel.observeTabSelection()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                // Jumps without animation. The cast throws ClassCastException if an emission is
                // not an Int.
                binding.mainPager.setCurrentItem(it as Int, false)
            }
            .subscribe()
            .let(disposables::add)

        // throttleFirst passes the first value in each 1000 ms window. For example, with counts at
        // 0, 400 and 1200 ms, only the ones at 0 and 1200 ms reach the dot. A count of 0 or less
        // hides the dot.
        viewModel.observeUpdateCount()
            .throttleFirst(1000, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                binding.messageRedDot.visibility = if (it > 0) View.VISIBLE else View.GONE
            }
            .subscribe()
            .let(disposables::add)

        viewModel.stateChanges
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                binding.mainPager.isUserInputEnabled = it
            }
            .subscribe()
            .let(disposables::add)

        // Throttled in the same way. The adapter gets the data and is set on the pager before the
        // new mediator attaches, because TabLayoutMediator.attach throws if the pager has no
        // adapter.
        viewModel.channelSubject.hide()
            .throttleFirst(1000, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                pagerAdapter.data = it
                binding.mainPager.adapter = pagerAdapter
                // Detaching first stops the old mediator from driving the tabs alongside the new
                // one.
                tabMediator?.detach()
                tabMediator = TabLayoutMediator(
                    binding.homeHint,
                    binding.mainPager,
                    StretchTabStyler(requireContext())
                ).also { mediator -> mediator.attach() }
            }
            .subscribe()
            .let(disposables::add)

        // Runs in the view's lifecycle scope, so it is cancelled when the view is destroyed.
        // States that arrive while the fragment is not resumed are dropped.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.stateFlow
                .filter { isResumed }
                .collect { state ->
                    when (state) {
                        is State.Error -> mStateHelper.showError()
                        is State.Success -> {
                            mStateHelper.showContent(true)
                            // On success the overlay is hidden and the announcements are pushed to
                            // the notices view.
                            binding.noticesView.setNotices(state.data.getAnnounces())
                        }
                        State.Loading -> mStateHelper.showLoading()
                        State.Empty -> mStateHelper.showEmpty()
                    }
                }
        }

        // 首次按状态加载列表
        mStateHelper.showLoading()
        // showLoading comes first, so the spinner stays up until stateFlow delivers a result.
        viewModel.loadBookshelf()
    }

    // Offers the push-notice dialog at most once a day (not on the install day) while
    // notifications are off; otherwise falls back to the new-user login guide.
    fun showPushNoticeIfNeeded() {
        // If the package lookup fails, the install time falls back to now. isSameDay is then true,
        // so only the new-user guide check runs.
        val firstInstallTime = try {
            requireContext().run {
                val packageManager = packageManager
                packageManager.getPackageInfo(packageName, 0).firstInstallTime
            }
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
            System.currentTimeMillis()
        }
        if (!TimeUtils.isSameDay(firstInstallTime, System.currentTimeMillis())) {
            val noticeDayInterval = viewModel.repo.local.coreStore.getLong("show_push_notice")
            val toTime = System.currentTimeMillis()
            // Example: if the stored time is 1,000,000 ms, then one day (86,400,000 ms) later the
            // prompt is eligible only once now passes 87,400,000 ms.
            if (TimeUnit.DAYS.toMillis(1) + noticeDayInterval < toTime) {
                val areEnable = NotificationManagerCompat.from(requireContext()).areNotificationsEnabled()
                if (!areEnable) {
                    if (noticeDialog == null) {
                        // The dismiss listener checks the notification setting again and shows a
                        // toast only if the user turned notifications on.
                        noticeDialog = PushNoticeDialog().also {
                            it.dismissListener = android.content.DialogInterface.OnDismissListener { _ ->
                                val isAuthorized = NotificationManagerCompat.from(requireContext()).areNotificationsEnabled()
                                if (isAuthorized) toast(getString(R.string.notification_enabled))
                            }
                        }
                    }
                    // Shows only if the dialog is neither visible nor added, the fragment is
                    // resumed and attached, and the binding is still alive.
                    if (noticeDialog?.isVisible == false
                        && isResumed && !isDetached()
                        && !isBindingReleased()
                        && noticeDialog?.isAdded == false
                    ) {
                        noticeDialog?.run {
                            show(this@DiscoverFragment.childFragmentManager, "NoticeTipsDialog")
                        }
                        return
                    }
                    // Both paths return, so while notifications are off and the day gate is open,
                    // the login guide is skipped even when the dialog was not shown.
                    return
                }
            }
        }
        // Reached on the install day, within a day of the stored notice time, or when
        // notifications are already enabled.
        if (viewModel.shouldShowNewUserGuide()) {
            showLoginDialog()
        }

    }

    private fun toast(text: String) = requireContext().showToast(text)

    fun showLoginDialog() {
        if (isDetached() || isBindingReleased()) return
        // This runs before the isStateSaved check below, so the show time is recorded even when
        // that check returns early.
        viewModel.repo.setLoginGuideShowTime(1)
        val dialog = FacebookLoginDialog()
        dialog.arguments = bundleOf("source" to "home")
        val fragmentManager = childFragmentManager
        // Showing a dialog after the state is saved would commit a transaction that throws
        // IllegalStateException.
        if (fragmentManager.isStateSaved) return
        dialog.show(fragmentManager, FacebookLoginDialog::class.java.simpleName)
    }

    override fun onDestroyView() {
        // Read before super.onDestroyView while the binding is still available.
        val currentItem = binding.mainPager.currentItem
        // getOrNull makes a missing list or an out-of-range page index fall back to "home".
        val channelId = viewModel.channelSubject.value?.getOrNull(currentItem)?.channelId ?: "home"
        viewModel.repo.local.coreStore.putString("ab_test_position", channelId)

        (childFragmentManager.findFragmentByTag("NoticeTipsDialog") as? DialogFragment)
                ?.dismissAllowingStateLoss()

        super.onDestroyView()
    }

    /**
     * While this is true, onResume skips the push-notice check.
     */
    var firstResume = true
    override fun onResume() {
        super.onResume()
        if (!firstResume) {
            showPushNoticeIfNeeded()
        }
    }
}
