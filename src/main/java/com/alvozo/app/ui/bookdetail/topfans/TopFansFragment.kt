/*
 * Shows a book's top-fans ranking in a list with pull-to-refresh, loading, empty and error states,
 * plus a send-gift button. onAttach reads the book id from the fragment arguments. That id feeds
 * both the view model factory and the gift dialog, so it must be set before either is used. A
 * swipe refresh, a retry tap on the error state and a successful vote all call viewModel.loadFans.
 * The view model's stateSubject is mapped to PageResult and consumed on the main thread to switch
 * the StateHelper and feed the list controller. The fragment registers itself as the dialog's
 * GiftCallback, so a finished vote or gift plays a success animation over the list.
 */
package com.alvozo.app.ui.bookdetail.topfans

import com.jakewharton.rxbinding3.swiperefreshlayout.refreshes
import io.reactivex.android.schedulers.AndroidSchedulers
import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.hotbuku.hotbuku.R
import com.alvozo.app.BaseFragment
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import app.ui.binding.GiftListBinding
import app.util.helpers.FragmentFactoryHelper.Companion.newBookGiftFragment
import effects.load
import effects.loadUrl
import app.gift.vote.GiftCallback
import app.gift.vote.ViewModelFactory
import org.json.JSONObject
import com.jakewharton.rxbinding3.view.clicks
import app.ui.widget.StateHelper

class TopFansFragment : BaseFragment<GiftListBinding>(), GiftCallback, ScreenAutoTracker {
    val controller by lazy { TopFansController() }

    /**
     * Created lazily on first access, so bookId must already hold a numeric string by then; toInt
     * throws NumberFormatException on the empty default.
     */
    val viewModel: TopFansViewModel by viewModels { ViewModelFactory(bookId.toInt(), 3) }

    var bookId: String = ""

    lateinit var mStateHelper: StateHelper

    override fun onAttach(context: Context) {
        super.onAttach(context)

        val args = arguments
        // Null arguments or a missing book_id key leave bookId as the empty string.
        if (args != null) {
            bookId = args.getString("book_id") ?: ""
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val refreshLayout = binding.giftListRefresh
        refreshLayout.setScollUpChild(binding.giftListRv)
        binding.giftListRv.adapter = controller.adapter
        binding.giftListRv.layoutManager = LinearLayoutManager(context)

        mStateHelper = StateHelper(binding.giftListState).apply {
            bindLifecycle(viewLifecycleOwner)
            setEmptyState(R.drawable.img_list_empty_state, getString(R.string.there_is_nothing))
            setErrorState(getString(R.string.something_went_wrong), View.OnClickListener {
                viewModel.loadFans()
            })
        }

        binding.toolbar.setNavigationOnClickListener {
            activity?.finish()
        }
        binding.toolbar.title = getString(R.string.top_fans)

        // Each swipe gesture only triggers a reload; the spinner it starts is stopped by the state
        // subscription below, not here.
        disposables.add(
            binding.giftListRefresh.refreshes()
                .doOnNext {
                    viewModel.loadFans()
                }.subscribe()
        )

        disposables.add(binding.sendGift.clicks().subscribe {
            // The fragment becomes the dialog's success listener, and the dialog is shown through
            // childFragmentManager so it belongs to this fragment.
            val dialog = newBookGiftFragment(bookId.toInt(), 28, "top_funs")
            dialog.setOnSendGiftSuccessListener(this)
            dialog.show(childFragmentManager, null)
        })

        // Loading leaves isRefreshing untouched, so a swipe's spinner keeps turning until Error,
        // HasData or NoData arrives, and each of those stops it.
        disposables.add(viewModel.stateSubject.hide().map(PageResult::of).observeOn(AndroidSchedulers.mainThread()).subscribe {
            when (it) {
                is PageResult.Error -> {
                    mStateHelper?.showError()
                    refreshLayout.isRefreshing = false
                }
                is PageResult.HasData -> {
                    mStateHelper?.showContent()
                    refreshLayout.isRefreshing = false
                    controller.setData(it.data)
                }
                is PageResult.Loading -> {
                    mStateHelper?.showLoading()
                }
                is PageResult.NoData -> {
                    mStateHelper?.showEmpty()
                    refreshLayout.isRefreshing = false
                }
            }
        })
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): GiftListBinding {
        return GiftListBinding.bind(inflater.inflate(R.layout.book_reward_top_fans, container, false))
    }

    /**
     * Called after a vote: plays the success animation for id, reloads the ranking and sets
     * RESULT_OK on the host activity so whoever started it can see a change.
     */
    override fun onVoteSent(id: Int) {
        binding.giftSuccessFrame.load(binding.giftSuccessImage, id, this)
        viewModel.loadFans()
        requireActivity().setResult(Activity.RESULT_OK)
    }

    /**
     * Unlike onVoteSent, a sent gift only plays the animation from url; it does not reload the
     * list or set an activity result.
     */
    override fun onGiftSent(url: String) {
        binding.giftSuccessFrame.loadUrl(binding.giftSuccessImage, url, this)
    }

    override fun getScreenUrl(): String {
        return "top_funs"
    }

    override fun getTrackProperties(): JSONObject {
        return androidx.media3.exoplayer.singleStringBundle("\$title", "top_funs")
    }

}
