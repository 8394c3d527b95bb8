/*
 * Shows one kind of message list, chosen by the "type" argument, and connects it to a
 * NotificationViewModel built for that type. onViewCreated sets up the Epoxy controller, toolbar,
 * pull-to-refresh, two paging scroll listeners and two state helpers, then subscribes on the main
 * thread to the view model's subjects, which switch the page between loading, empty, content and
 * error states, mark unread entries and show toasts. Only type 2 shows the header. From there the
 * user can mark everything read, open the follow or comment list for a result, or ask for
 * notification permission or system settings. Item impressions flow from the visibility tracker,
 * attached between onResume and onPause, to HomeExposureViewModel.
 */
package com.alvozo.app.ui.message

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.activity.result.ActivityResultLauncher
import androidx.core.app.NotificationManagerCompat
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.airbnb.epoxy.OnModelBuildFinishedListener
import com.airbnb.epoxy.EpoxyVisibilityTracker
import com.hotbuku.hotbuku.R
import com.alvozo.app.BaseFragment
import com.alvozo.app.ui.home.HomeExposureViewModel
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker

import app.ui.binding.MessageListBinding
import app.search.ui.SearchItemDecoration

import io.reactivex.android.schedulers.AndroidSchedulers

import org.json.JSONException
import org.json.JSONObject

import app.ui.widget.StateHelper
import app.net.mime.LoadResult
import com.alvozo.app.ui.home.model_helpers.LoadMoreRecyclerViewScrollListener

class NotificationFragment : BaseFragment<MessageListBinding>(), ScreenAutoTracker {

    /**
     * Read once. A missing bundle and a missing key both give 2, the only type that gets the
     * header, the permission launcher and the header's click handling; for example, arguments with
     * type 5 give 5.
     */
    val type: Int by lazy {
        arguments?.getInt("type", 2) ?: 2
    }

    /**
     * Types 3, 4 and 5 get their own screen names; 1, 2 and any other value share the notification
     * name, even though type 1 has its own toolbar title.
     */
    val screenName: String by lazy {
        when (type) {
            3 -> Urls.SCREEN_MESSAGE_COMMENT
            4 -> Urls.SCREEN_MESSAGE_FOLLOW
            5 -> Urls.SCREEN_MESSAGE_WRITER
            else -> Urls.SCREEN_MESSAGE_NOTIFICATION
        }
    }

    override fun getScreenUrl(): String = screenName

    @Throws(JSONException::class)
    override fun getTrackProperties(): JSONObject {
        val properties = JSONObject()
        // The backslash stops Kotlin from reading $title as a string template, so the key is
        // literally "$title".
        properties.put("\$title", screenName)
        return properties
    }

    /**
     * The factory receives type, so the view model is created for this fragment's kind of message;
     * viewModels keeps the same instance across configuration changes.
     */
    val viewModel: NotificationViewModel by viewModels {
        NotificationViewModelFactory(type)
    }

    /**
     * Receives item exposures from setMessageItemVisibleChangeListener below.
     */
    val homeViewModel: HomeExposureViewModel by viewModels {
        HomeExposureViewModel.Factory()
    }

    /**
     * Assigned in onViewCreated; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var controller: NotificationController

    /** True once a first page of messages has come (NotificationFragmentCallback sets it). */
    var initialized: Boolean = false

    /** The ids of the messages in the list, so a further page adds only new ones. */
    val countLazy = lazy { HashSet<Int>() }

    /** Asks the view model for the next page when the list nears its end. */
    lateinit var loadMoreListener: LoadMoreRecyclerViewScrollListener

    /**
     * Stops the pull-to-refresh spinner after every model build.
     */
    lateinit var modelBuildListener: OnModelBuildFinishedListener

    /**
     * Covers the whole page; every showLoading, showEmpty, showContent and showError call here
     * goes to this helper rather than mListStateHelper.
     */
    lateinit var mStateHelper: StateHelper

    lateinit var mListStateHelper: StateHelper

    lateinit var scrollListener: RecyclerView.OnScrollListener

    /**
     * Lazy, so the same tracker is attached and detached across every resume and pause.
     */
    val visibilityTracker: EpoxyVisibilityTracker by lazy {
        EpoxyVisibilityTracker()
    }

    /** The visibility re-check after a model build, as DelayedPostListener 2 posts it. */
    val refresh: Runnable by lazy { NotificationRefreshRunnable(this) }

    /**
     * Registered in onCreate only for type 2 and stays null for every other type.
     */
    var activityResultLauncher: ActivityResultLauncher<Array<String>>? = null

    /** Opens another message type's list; whatever it returns, this list reloads (NotificationRefreshListener). */
    val registerForActivityResult: ActivityResultLauncher<Intent> =
        registerForActivityResult(androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult(), NotificationRefreshListener(this))

    /** The intent of a message type's list, under the name the header's click listener calls. */
    fun createIntent(type: Int): Intent = createTypeIntent(type)

    /**
     * Puts the type under the same "type" key this fragment reads from its own arguments.
     */
    fun createTypeIntent(type: Int): Intent {
        val intent = Intent(context, NotificationActivity::class.java)
        intent.putExtra("type", type)
        return intent
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (type == 2) {
            // Whatever the permission outcome, granted or denied, the callback marks all
            // notifications read.
            activityResultLauncher = registerForActivityResult(androidx.activity.result.contract.ActivityResultContracts.RequestMultiplePermissions()) {
                viewModel.setAllNotiReadStatus()
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Detaching while paused keeps a hidden list from reporting impressions; onResume
        // reattaches it, which works because the view already exists by then.
        visibilityTracker.detach(binding.messageList)
    }

    override fun onResume() {
        super.onResume()
        visibilityTracker.attach(binding.messageList)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The header with its entries is only shown for type 2
        if (type != 2) {
            binding.header.headLayout.isVisible = false
        }

        // An item counts as partly seen once 75% of it is on screen, for example 75 px of a 100 px
        // row.
        visibilityTracker.partialImpressionThresholdPercentage = 75

        controller = NotificationController(type).apply {
            setExpandListener {
                requestModelBuild()
            }
            setReadAllListener {
                // Each item listener looks the item up through findCurrentData with currentData
                // and does nothing when it comes back null.
                findCurrentData(currentData) { item ->
                    item?.let {
                        viewModel.updateReadStatus(item)
                    }
                }
            }
            setClickMessageListener {
                findCurrentData(currentData) { item ->
                    item?.let {
                        // Opening a message marks it read only in the type 2 list; other lists
                        // leave its read state alone.
                        if (type == 2) {
                            viewModel.updateReadStatus(item)
                        }
                    }
                }
            }
            setActionListener { _, action ->
                findCurrentData(currentData) { item ->
                    item?.let {
                        viewModel.follow(item, action)
                    }
                }
            }
            // The item id and content go to the exposure view model as objectId and param.
            setMessageItemVisibleChangeListener { itemId, content ->
                homeViewModel.addWithParam(
                    objectId = itemId,
                    param = content,
                )
            }
        }
        modelBuildListener = OnModelBuildFinishedListener {
            binding.messageListRefresh.isRefreshing = false
        }
        controller.addModelBuildListener(modelBuildListener)

        binding.toolbar.title = getString(
            when (type) {
                1 -> R.string.notification_head_system
                3 -> R.string.notification_head_comment
                4 -> R.string.notification_head_follow
                5 -> R.string.notification_head_writer
                else -> R.string.message_list_title
            }
        )

        binding.toolbar.setNavigationOnClickListener {
            // Closes the hosting activity instead of popping a back stack.
            requireActivity().finish()
        }

        binding.messageListRefresh.setOnRefreshListener {
            // The spinner started here is stopped by a model build, a non-loading state or an
            // error event.
            viewModel.retry()
        }

        binding.messageList.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = controller.adapter
            addItemDecoration(SearchItemDecoration(2))
            // layoutManager was set just above, so the fallback only satisfies the nullable type.
            val listLayoutManager = this.layoutManager ?: LinearLayoutManager(requireContext())
            scrollListener = object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    // Returns early for a layout manager that is not linear. An empty list gives
                    // -1, which never reaches itemCount - 1 when itemCount is 0.
                    val lastPosition =
                        (listLayoutManager as? LinearLayoutManager)?.findLastVisibleItemPosition() ?: return
                    // Ask for more once the last item comes into view
                    if (dy > 0 && lastPosition >= listLayoutManager.itemCount - 1) {
                        viewModel.loadMore()
                    }
                }
            }
            addOnScrollListener(scrollListener)
            // Added alongside scrollListener, so one scroll can reach loadMore through both
            // listeners.
            loadMoreListener = object : LoadMoreRecyclerViewScrollListener(listLayoutManager) {
                override fun fetchMoreData() {
                    // Sets the listener's loading flag and shows the controller's load-more row
                    // before asking for the next page.
                    setIsLoadMore(true)
                    controller.showLoadMore()
                    viewModel.loadMore()
                }
            }
            addOnScrollListener(loadMoreListener)
        }

        mStateHelper = StateHelper(binding.messagePageState).apply {
            bindLifecycle(viewLifecycleOwner)
            setEmptyState(R.drawable.img_msg_empty_state, getString(R.string.there_is_nothing))
            setErrorState(getString(R.string.something_went_wrong)) {
                viewModel.retry()
            }
        }

        mListStateHelper = StateHelper(binding.messageListState).apply {
            bindLifecycle(viewLifecycleOwner)
            setEmptyState(R.drawable.img_list_empty_state, getString(R.string.there_is_nothing))
            setErrorState(getString(R.string.something_went_wrong)) {
                viewModel.retry()
            }
        }

        if (type == 2) {
            binding.header.readAll.setOnClickListener {
                viewModel.setAllNotiReadStatus()
            }
            binding.header.followLayout.setOnClickListener {
                // The codes match the screen name mapping: 4 is follow and 3 is comment.
                registerForActivityResult.launch(createIntent(4))
            }
            binding.header.commentLayout.setOnClickListener {
                registerForActivityResult.launch(createIntent(3))
            }
            binding.header.systemLayout.setOnClickListener {
                // The permission request only happens on Android 13 and later while notifications
                // are off. In every other case, including when notifications are already on, the
                // system settings screen opens instead.
                if (!NotificationManagerCompat.from(requireContext()).areNotificationsEnabled()
                    && Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                ) {
                    activityResultLauncher?.launch(
                        arrayOf(Manifest.permission.POST_NOTIFICATIONS)
                    )
                } else {
                    try {
                        val intent = Intent().apply {
                            when {
                                Build.VERSION.SDK_INT >= Build.VERSION_CODES.O -> {
                                    // Android 8 and later have the public action and package
                                    // extra.
                                    action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
                                    putExtra(Settings.EXTRA_APP_PACKAGE, requireContext().packageName)
                                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                }
                                Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP -> {
                                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                    // Versions 5 to 7 use the literal action string with
                                    // "app_package" and "app_uid" extras.
                                    action = "android.settings.APP_NOTIFICATION_SETTINGS"
                                    putExtra("app_package", requireContext().packageName)
                                    putExtra("app_uid", requireContext().applicationInfo.uid)
                                }
                                else -> {
                                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                    // Older versions can only open the app's details page.
                                    action = "android.settings.APPLICATION_DETAILS_SETTINGS"
                                    data = Uri.fromParts("package", requireContext().packageName, null)
                                }
                            }
                        }
                        // Any exception while starting the activity, such as no matching screen,
                        // is swallowed, so the click then does nothing.
                        requireContext().startActivity(intent)
                    } catch (_: Exception) {
                        // No settings screen to open on this device
                    }
                }
            }
        }
        // hide() hands out plain Observables so nothing here can push into the subjects. Each
        // stream moves to the main thread before it touches views.
        addAllDisposables(
            viewModel.unReadCountSubject.hide().observeOn(AndroidSchedulers.mainThread())
                .subscribe { count ->
                    binding.header.systemLayout.isSelected = (count as Int) > 0
                },

            viewModel.unReadResetSubject.hide().observeOn(AndroidSchedulers.mainThread())
                .doOnNext {
                    // Each reset event schedules one mark-all-read call a second later on the main
                    // looper, separately from the view lifecycle.
                    Handler(Looper.getMainLooper()).postDelayed({
                        viewModel.setAllNotiReadStatus()
                    }, 1000L)
                }
                .subscribe(),

            viewModel.stateSubject.hide().observeOn(AndroidSchedulers.mainThread())
                .doOnNext { state ->
                    if (state.isLoading) {
                        // While loading, only the page loader changes; the refresh spinner keeps
                        // running until a later state arrives.
                        mStateHelper.showLoading()
                    } else {
                        binding.messageListRefresh.isRefreshing = false
                        // Once loading ends, the page shows the empty view or the content
                        // depending on state.isEmpty().
                        if (state.isEmpty()) {
                            mStateHelper.showEmpty()
                        } else {
                            mStateHelper.showContent()
                        }
                        // The page itself goes to the list (and a failure to the error page)
                        NotificationFragmentCallback(this@NotificationFragment, 4).invoke(state)
                    }
                }
                .subscribe(),

            viewModel.resultSubject.hide().observeOn(AndroidSchedulers.mainThread())
                .doOnNext { success ->
                    if (success is LoadResult<*>) NotificationFragmentCallback(this@NotificationFragment, 5).invoke(success) else if (success == false) {
                        Toast.makeText(requireContext(), R.string.social_request_failed, Toast.LENGTH_SHORT).show()
                    }
                }
                .subscribe(),

            viewModel.errorSubject.hide().observeOn(AndroidSchedulers.mainThread())
                .doOnNext {
                    binding.messageListRefresh.isRefreshing = false
                    // The error page appears only when the list is empty: with 0 items the page
                    // shows the error, while a failed later page leaves the items already shown in
                    // place.
                    if (controller.adapter.itemCount == 0) {
                        mStateHelper.showError(getString(R.string.network_connection_error))
                    }
                }
                .subscribe(),

            viewModel.extraSubject.hide().observeOn(AndroidSchedulers.mainThread())
                .doOnNext { data ->
                    if (type == 2) {
                        // readAll is shown whenever allUnread is above zero, for every type. Type
                        // 2 also marks the system entry when letters or comments are unread, and
                        // whichever of this stream and the unread-count stream arrives last
                        // decides the mark.
                        binding.header.readAll.isVisible = data.allUnread > 0
                        binding.header.systemLayout.isSelected =
                            data.letterUnread > 0 || data.commentUnread > 0
                    } else {
                        binding.header.readAll.isVisible = data.allUnread > 0
                    }
                }
                .subscribe()
        )
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): MessageListBinding {
        // Inflates without attaching to the container, since the fragment adds the view itself.
        return MessageListBinding.bind(inflater.inflate(R.layout.fragment_notification_layout, container, false))
    }
}
