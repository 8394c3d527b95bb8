/*
 * Shows one feedback thread as a list. A view model, created with the feed id from the arguments,
 * fetches the thread and publishes each result on a subject; the fragment observes that subject on
 * the main thread and turns each result into adapter items. Pull-to-refresh and the error-state
 * retry both call loadDetail again. The click listener reads the adapter, feedId, mStateHelper and
 * viewModel from this fragment directly.
 */
package com.alvozo.app.ui.feedback.detail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.hotbuku.hotbuku.R
import com.jakewharton.rxbinding3.swiperefreshlayout.refreshes
import com.alvozo.app.BaseFragment
import feedback.Header
import feedback.Reply
import feedback.UserReply
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import com.elritix.data.UserRepository
import app.ui.binding.FeedDetailBinding
import group.deny.novelory.base.ComponentResource
import group.deny.novelory.base.Empty
import group.deny.novelory.base.Failure
import group.deny.novelory.base.Loading
import group.deny.novelory.base.Success
import io.reactivex.android.schedulers.AndroidSchedulers
import app.model.ChapterAndState
import feedback.FeedbackItem
import org.json.JSONObject
import app.ui.widget.StateHelper

class FeedBackDetailFragment : BaseFragment<FeedDetailBinding>(), ScreenAutoTracker {
    /**
     * The factory captures feedId, so the first access must come after onCreate has read the
     * arguments; the first access is in onViewCreated. ViewModelProvider returns the existing
     * instance for this owner, so the factory, and with it the first load in the view model's
     * init, runs only once.
     */
    val viewModel: FeedBackDetailViewModel by lazy {
        ViewModelProvider(this, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T =
                FeedBackDetailViewModel(UserRepository.getInstance(), feedId) as T
        }).get(FeedBackDetailViewModel::class.java)
    }
    val adapter = DetailAdapter()

    /** An entry's images as the image preview takes them. */
    @JvmName("imagesToStringArray")
    fun toStringArray(images: List<String>): Array<String> = images.toTypedArray()
    lateinit var mStateHelper: StateHelper

    /**
     * Stays 0 when there are no arguments or they lack "feed_id".
     */
    var feedId: Int = 0
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            feedId = it.getInt("feed_id", 0)
        }
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FeedDetailBinding {
        val rootView = inflater.inflate(R.layout.feed_back_detail_frag, container, false)
        return FeedDetailBinding.bind(rootView)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The subject is a BehaviorSubject, so a newly created view immediately receives the
        // latest result. The subscription is added to the base class's disposables.
        viewModel.inputSubject.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(::setupFeedList)
            .let { disposables.add(it) }
        binding.toolbar.title = getString(R.string.feed_back_detail_title)
        binding.toolbar.setNavigationIcon(R.drawable.ic_arrow_back_24dp)
        binding.toolbar.setNavigationOnClickListener(FeedBackDetailClickListener(this, 0))

        binding.list.layoutManager = LinearLayoutManager(requireContext())
        binding.list.adapter = adapter
        // A swipe only starts a reload; when the result arrives, setupFeedList sees isRefreshing
        // still set and replaces the list instead of appending to it.
        binding.feedDetailRefresh.refreshes().doOnNext {
            viewModel.loadDetail()
        }.subscribe()
        binding.feedDetailRefresh.setScollUpChild(binding.list)

        // A label of 9 or more characters is set to 10sp; for example, a 5-character label gets
        // 12sp.
        if (binding.replySubmit.text.length >= 9) {
            binding.replySubmit.textSize = 10f
        } else {
            binding.replySubmit.textSize = 12f
        }

        binding.replySubmit.let {
            it.setOnClickListener(
                FeedBackDetailClickListener(
                    this,
                    1
                )
            )
        }

        mStateHelper = StateHelper(binding.status).apply {
            bindLifecycle(viewLifecycleOwner)
            setEmptyState(
                R.drawable.img_list_empty_state, getString(R.string.there_is_nothing)
            )
            // The retry action uses code 2, which falls into the listener's else branch.
            setErrorState(
                getString(R.string.error_hint_text_common), FeedBackDetailClickListener(
                    this@FeedBackDetailFragment,
                    2
                )
            )
        }

        // Load-more is turned off, so the whole thread comes from a single request.
        adapter.setEnableLoadMore(false)
        adapter.setOnItemChildClickListener { _, _, _ ->

        }

    }

    override fun getScreenUrl(): String {
        return "feedback_details"
    }

    override fun getTrackProperties(): JSONObject {
        return JSONObject().put("\$title", "feedback_details")
    }

    override fun onDestroyView() {
        binding.feedDetailRefresh.isRefreshing = false
        super.onDestroyView()

    }

    /**
     * On Success, a pending refresh replaces the data with a new list that starts with a header.
     * Otherwise the items are appended, with a header only if the adapter was empty: a first load
     * gets a header and a later non-refresh load does not. On Failure, the error state appears
     * only if nothing is shown yet, so items already on screen stay visible. Loading results are
     * ignored.
     */
    private fun setupFeedList(loadResult: ComponentResource<List<ChapterAndState>>) {
        when (loadResult.state) {
            Success -> {
                mStateHelper.showContent()
                loadResult.data?.let {
                    if (binding.feedDetailRefresh.isRefreshing) {
                        binding.feedDetailRefresh.isRefreshing = false
                        adapter.setNewData(it.toItems(true))
                    } else {
                        adapter.addData(it.toItems(adapter.data.isEmpty()))
                        adapter.notifyDataSetChanged()
                    }

                }
                adapter.loadMoreComplete()
            }
            Loading -> {
            }
            Empty -> {
                mStateHelper.showContent()
                binding.feedDetailRefresh.isRefreshing = false
            }
            is Failure -> {
                binding.feedDetailRefresh.isRefreshing = false
                if (adapter.data.isEmpty()) {
                    mStateHelper.showError()
                }
            }
            else -> {
            }
        }
    }

    /**
     * Every slot is filled from the list before the cast, so no null is left in the array. An
     * empty list gives an empty array, because 0..-1 has no steps.
     */
    fun List<String>.toStringArray(): Array<String> {
        val arr = arrayOfNulls<String>(this.size)
        for (i in 0..arr.lastIndex) {
            arr[i] = this[i]
        }
        return arr as Array<String>
    }

    companion object {
        // The first feedback entry becomes the header when a header is requested and nothing was added yet
        fun List<ChapterAndState>.toItems(needHeader: Boolean): ArrayList<FeedbackItem> {
            val arr = arrayListOf<FeedbackItem>()
            forEach {
                it.state?.let { item ->
                    if (arr.isEmpty() && needHeader) {
                        arr.add(Header(item))
                    } else {
                        arr.add(UserReply(item))
                    }
                }
                it.chapter?.let { item ->
                    arr.add(Reply(item))
                }
            }
            return arr
        }
    }
}
