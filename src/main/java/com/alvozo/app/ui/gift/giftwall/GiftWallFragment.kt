/*
 * Shows a book's gift wall. The page is a paged reward list from GiftWallViewModel with
 * pull-to-refresh, load-more, empty and error states, and a button that opens a gift dialog. The
 * book id is read from the arguments in onAttach and feeds both the view model factory and the
 * dialog. The view model emits pages on dataSubject, which are appended to the adapter, and load
 * states on statusSubject, which drive the adapter's load-more calls and StateHelper. After a
 * vote, an animation plays and the list reloads from offset 0.
 */
package com.alvozo.app.ui.gift.giftwall

import com.jakewharton.rxbinding3.swiperefreshlayout.refreshes
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import animation.give
import animation.init
import com.hotbuku.hotbuku.R
import com.alvozo.app.BaseFragment
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppViewScreen
import app.ui.binding.BookrewardFragBinding
import app.util.helpers.FragmentFactoryHelper
import app.gift.vote.GiftCallback
import app.gift.vote.ViewModelFactory
import com.jakewharton.rxbinding3.view.clicks
import io.reactivex.android.schedulers.AndroidSchedulers
import app.ui.widget.StateHelper
import app.model.BookReward

@SensorsDataIgnoreTrackAppViewScreen
class GiftWallFragment(): BaseFragment<BookrewardFragBinding>(), GiftCallback {

    /**
     * This is created on first access, so it must not be touched before onAttach has set bookId.
     */
    val viewModel by viewModels<GiftWallViewModel> { ViewModelFactory(bookId.toInt(), 6) }

    /**
     * The adapter lives as long as the fragment, not as long as its view, which is why
     * onViewCreated clears its data.
     */
    val adapter by lazy {
            GiftWallAdapter()
    }

    lateinit var mStateHelper: StateHelper

    /**
     * Set to true after a vote.
     */
    private var needReFresh = true
    // The same flag under the name the page handler sets.
    var refreshNeeded: Boolean
        get() = needReFresh
        set(value) { needReFresh = value }

    var bookId = ""

    /**
     * Plays the success animation with the gift, then reloads the rewards from the first offset.
     */
    override fun onVoteSent(gift: Int) {
        binding.giftSuccessFrame.init(binding.giftSuccessImage, gift, this)
        viewModel.loadRewards(0)
        needReFresh = true
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        arguments?.let {
            // A missing argument leaves bookId as an empty string.
            bookId = it.getString("book_id").orEmpty()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This drops rows left from an earlier view of the same fragment before new pages are
        // appended.
        adapter.data.clear()
        val recyclerView = binding.giftList
        binding.giftListRefresh.setScollUpChild(recyclerView)
        recyclerView.adapter = adapter
        recyclerView.layoutManager = LinearLayoutManager(context)
        // Each load-more request asks the view model for the next page.
        adapter.setOnLoadMoreListener({
            viewModel.requestData()
        }, binding.giftList)
        mStateHelper = StateHelper(binding.giftListState).apply {
            bindLifecycle(viewLifecycleOwner)
            setEmptyState(R.drawable.img_list_empty_state, getString(R.string.there_is_nothing))
            // Tapping retry in the error state requests data again.
            setErrorState(getString(R.string.something_went_wrong)) {
                viewModel.requestData()
            }
        }
        binding.toolbar.setNavigationOnClickListener {
            requireActivity().finish()
        }
        binding.toolbar.title = getString(R.string.gift_wall)
        binding.sendGift.clicks()
            .subscribe {
                // This fragment is set as the dialog's listener before the dialog is shown.
                FragmentFactoryHelper.newBookGiftFragment(bookId.toInt(), 28, "gift_wall").apply {
                    listener = this@GiftWallFragment
                }.show(childFragmentManager, null)
            }.also { disposables.add(it) }
        binding.giftListRefresh.refreshes()
            .doOnNext {
                // Pull-to-refresh restarts loading from offset 0.
                viewModel.loadRewards(0)
            }
            .subscribe()
            .also { addDisposable(it) }
        viewModel.dataSubject.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // Each page is added after the rows already shown; every element is cast to
                // BookReward.
                adapter.addData(it.map { reward -> reward as BookReward })
            }.also { addDisposable(it) }
        viewModel.statusSubject.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
            when (it) {
                Status.Refreshing -> {
                    // A reload starts the list over: its pages are appended as they come.
                    adapter.setNewData(null)
                    mStateHelper?.showLoading()
                }

                Status.LoadingFinish -> {
                    adapter.loadMoreComplete()
                }

                Status.LoadAll -> {
                    adapter.loadMoreEnd()
                }

                Status.Error -> {
                    adapter.loadMoreFail()
                    mStateHelper?.showError()
                }

                is Status.Success -> {
                    // The empty state is shown only when a success reports zero items while the
                    // view model's offset is 1; every other success shows the list.
                    if (it.number == 0 && viewModel.offset == 1) {
                        mStateHelper?.showEmpty()
                    } else {
                        mStateHelper?.showLoadSuccess()
                    }

                }
            }
        }.also { addDisposable(it) }
    }

    override fun onGiftSent(url: String) {
        // Plays the gift animation with the image at the given url over the list.
        binding.giftSuccessFrame.give(binding.giftSuccessImage, url, this)
    }

    /**
     * The layout is inflated without attaching it to the container, and the binding wraps that
     * root.
     */
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): BookrewardFragBinding  = BookrewardFragBinding.bind(inflater.inflate(R.layout.bookreward_frag, container, false))
}
