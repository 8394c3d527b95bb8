/*
 * Shows the user's feedback list and drives it from the view model's feedSubject. Each emitted
 * resource is matched on its state and either replaces the rows, appends a page, or switches the
 * state view to empty or error. The swipe-refresh flag decides whether a successful page replaces
 * or appends, so code that reloads from offset 0 sets isRefreshing first. Taps, paging and retries
 * go through UserFeedBackClickListener and UserFeedBackListener, which call loadFeeds on the same
 * view model.
 */
package com.alvozo.app.ui.feedback.user

import com.jakewharton.rxbinding3.swiperefreshlayout.refreshes
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.snapshots.a0_2
import androidx.media3.exoplayer.observableFromSubject
import androidx.media3.exoplayer.singleStringBundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.hotbuku.hotbuku.R
import com.alvozo.app.BaseFragment
import com.alvozo.app.ui.bookdetail.BookDetailSupplier
import com.alvozo.app.ui.discover.DiscoverListenerAdapter
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import app.ui.binding.UserFeedBinding
import app.net.mime.EmptyState
import app.net.mime.ErrorState
import app.net.mime.SuccessState
import io.reactivex.internal.operators.observable.ObservableDoOnEach
import app.model.FeedItem
import org.json.JSONObject
import io.reactivex.android.schedulers.AndroidSchedulers
import app.ui.widget.StateHelper
import io.reactivex.internal.functions.Functions

class UserFeedBackFragment : BaseFragment<UserFeedBinding>(), ScreenAutoTracker {

    /**
     * Every caller casts value to UserFeedBackViewModel, so the supplier must produce that type.
     */
    val viewModel = lazy(BookDetailSupplier(this, 5))
    val adapter = UserFeedBackAdapter()
    lateinit var stateHelper: StateHelper

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?): UserFeedBinding
            = UserFeedBinding.bind(inflater.inflate(R.layout.user_feed_back_frag, parent, false))

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request code 100 is used when opening the submit feedback screen
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            (viewModel.value as UserFeedBackViewModel).loadFeeds(0)
            // With isRefreshing set, the next success replaces the list instead of appending to
            // it.
            binding!!.userFeedRefresh.isRefreshing = true
        }
    }

    override fun onDestroyView() {
        // Stops the spinner while the binding is still available, before the base class tears the
        // view down.
        binding!!.userFeedRefresh.isRefreshing = false
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val feedSubject = (viewModel.value as UserFeedBackViewModel).feedSubject
        // observeOn(mainThread) posts each item to a later looper pass. Because of that, the
        // handlers can touch views and use stateHelper, which is assigned further down in this
        // method.
        disposables.add(
            observableFromSubject(feedSubject, feedSubject, "hide(...)")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    when(it.state){
                        SuccessState -> {
                            stateHelper.showContent()
                            val list = it.data as List<FeedItem>?
                            if(list != null) {
                                if (binding!!.userFeedRefresh.isRefreshing) {
                                    binding!!.userFeedRefresh.isRefreshing = false
                                    // A refresh reloads from offset 0, so its page replaces the
                                    // rows; any other success is the next page and is appended.
                                    adapter.setNewData(list)
                                } else {
                                    adapter.addData(list)
                                    adapter.notifyDataSetChanged()
                                }
                            }
                            // Runs even for a null list, so the load-more footer is released
                            // either way.
                            adapter.loadMoreComplete()
                        }

                        EmptyState -> {
                            // An empty answer during a refresh means there are no entries at all,
                            // so the old rows are cleared before the check below.
                            if (binding!!.userFeedRefresh.isRefreshing) {
                                binding!!.userFeedRefresh.isRefreshing = false
                                adapter.setNewData(mutableListOf<FeedItem>())
                            }
                            if(adapter.data.isEmpty()){
                                stateHelper.showEmpty()
                            }else {
                                stateHelper.showContent()
                                // Rows already on screen plus an empty page means paging has
                                // reached its end.
                                adapter.loadMoreEnd()
                            }
                        }

                        is ErrorState -> {
                            binding!!.userFeedRefresh.isRefreshing = false
                            // With rows on screen, only the footer shows the failure; the full
                            // error page appears only when the list is empty.
                            if(adapter.data.size == 0) stateHelper.showError()
                            adapter.loadMoreFail()
                        }

                        else -> {}
                    }
                }, Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION)
        )

        binding!!.toolbar.setTitle(getString(R.string.use_feed_toolbar_title))
        binding!!.toolbar.setNavigationIcon(R.drawable.ic_arrow_back_24dp)
        binding!!.toolbar.setNavigationOnClickListener(
            UserFeedBackClickListener(
                this,
                UserFeedBackClickListener.Companion.CLICK_BACK
            )
        )

        with(binding!!.userFeedList){
            layoutManager = LinearLayoutManager(requireContext())
            adapter = this@UserFeedBackFragment.adapter
        }

        binding!!.feedHeaderText.setOnClickListener(
            UserFeedBackClickListener(
                this,
                UserFeedBackClickListener.Companion.CLICK_FEED_HEADER
            )
        )
        val refreshes = binding!!.userFeedRefresh.refreshes()
        // Each pull-to-refresh gesture is handed to the consumer built around this fragment.
        ObservableDoOnEach(refreshes, DiscoverListenerAdapter(a0_2(this, 24), 13), Functions.emptyConsumer(), Functions.EMPTY_ACTION, Functions.EMPTY_ACTION).subscribe()
        binding!!.userFeedRefresh.setScollUpChild(binding!!.userFeedList)

        // The error state's retry action is a CLICK_FEED_RETRY listener, which shows loading and
        // reloads from offset 0.
        stateHelper = StateHelper(binding!!.userFeedStatus).apply {
            bindLifecycle(viewLifecycleOwner)
            setEmptyState(R.drawable.img_list_empty_state, getString(R.string.there_is_nothing))
            setErrorState(
                getString(R.string.something_went_wrong),
                UserFeedBackClickListener(
                    this@UserFeedBackFragment,
                    UserFeedBackClickListener.Companion.CLICK_FEED_RETRY
                )
            )
        }

        adapter.run {
            // Three separate UserFeedBackListener instances serve paging, row taps and image taps.
            // None holds state beyond its reference to this fragment.
            setOnLoadMoreListener(UserFeedBackListener(this@UserFeedBackFragment), binding!!.userFeedList)
            onItemClickListener = UserFeedBackListener(this@UserFeedBackFragment)
            onItemChildClickListener = UserFeedBackListener(this@UserFeedBackFragment)
        }
    }

    /**
     * This is a member extension, so UserFeedBackListener calls it inside with(fragment). It
     * copies the list in order; for example, two URLs give a two-element array.
     */
    fun List<String>.toStringArray() = Array(size){
        get(it)
    }

    /**
     * Both this and getTrackProperties report the same screen name to the analytics tracker.
     */
    override fun getScreenUrl(): String {
        return "feedback_list"
    }

    override fun getTrackProperties(): JSONObject? {
        return   singleStringBundle("\$title", "feedback_list")
    }
}
