/*
 * Shows a four-column grid of gifts for one book and lets the user send one: the free gift after a
 * rewarded ad, or a paid gift covered by the balance. onViewCreated fills the adapter, routes the
 * commit button and two view model streams into GiftRewardClickAction, and registers this fragment
 * for ad callbacks. Its public fields (selectedIndex, adProgress, rewardItems, binding) are state
 * that the click action reads and changes. When the ad configs include reward_item_list, selection
 * moves to the free item, and an earned reward calls exchangeGift.
 */
package reward.gift

import io.reactivex.android.schedulers.AndroidSchedulers
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import ad.pool.AdConfig
import app.gift.vote.BookRewardViewModel
import app.model.RewardItem
import app.ui.binding.DialogRewardBinding
import com.hotbuku.hotbuku.R
import com.alvozo.app.BaseFragment
import com.alvozo.app.ui.gift.RewardListAdapter
import com.alvozo.app.ui.message.DependencyFactory
import com.elritix.data.TagClickAction
import com.jakewharton.rxbinding3.view.clicks
import group.mix.ad.domain.LoadingState
import group.mix.ad.fragment.AdInteractionCallback

class SendGiftDialogFragment(
    val bookId: Int,
    val source: String
) : BaseFragment<DialogRewardBinding>(), AdInteractionCallback {
    private val rewardAdapter by lazy { DependencyFactory(18)() as RewardListAdapter }

    /** The gift list's adapter and items, as the item click handler (MultiCallback) reads them. */
    fun getGiftAdapter(): RewardListAdapter = rewardAdapter

    /**
     * The rewardItems property already produces a JVM getter named getRewardItems, so this
     * function needs another JVM name to avoid a clash.
     */
    @JvmName("rewardItemList")
    fun getRewardItems(): ArrayList<RewardItem> = rewardItems
    val freeLabel by lazy { GiftRewardLazyFactory(this, 2)() as String }
    val coinsLabel by lazy { GiftRewardLazyFactory(this, 3)() as String }
    /**
     * First access also resolves freeLabel and coinsLabel through the factory.
     */
    val rewardItems by lazy { GiftRewardLazyFactory(this, 0)() as ArrayList<RewardItem> }
    // index 0 is the free gift unlocked by a rewarded ad
    var selectedIndex = 1
    val viewModel by lazy { GiftRewardLazyFactory(this, 1)() as BookRewardViewModel }
    /**
     * Holds premium plus coin from the latest user update and stays 0 until one arrives.
     */
    var adProgress: Long = 0
    /**
     * The value of adDelegate takes part in isAdAvailable, showAd and addCallback calls with the
     * reward_item_list placement.
     */
    val adDelegate = com.facebook.appevents.i_2.e({ group.mix.ad.fragment.AdDelegateFragment.register(requireActivity()) }, this)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        //adapter
        rewardAdapter.data.clear()
        // Selection is set before the data arrives, so the default index 1 is highlighted at
        // first.
        rewardAdapter.selectedPosition = selectedIndex
        rewardAdapter.addData(rewardItems)
        binding!!.rewardList.layoutManager = GridLayoutManager(requireContext(), 4)
        binding!!.rewardList.adapter = rewardAdapter
        //listeners
        rewardAdapter.setOnItemChildClickListener(
            TagClickAction(this, 14)
        )
        //actions
        disposables.add(
            binding!!.commitButton.clicks().
            subscribe(
                TagClickAction(GiftRewardClickAction(this, 0), 11)
            )
        )

        // observeOn moves the click action's view updates onto the main thread; the handler runs
        // in doOnNext, and subscribe only starts the stream.
        disposables.add(
            viewModel.rewardSubject.hide().observeOn(AndroidSchedulers.mainThread()).
            doOnNext(
                TagClickAction(GiftRewardClickAction(this, 1), 12)
            ).subscribe()
        )

        disposables.add(
            viewModel.giftSubject.hide().observeOn(AndroidSchedulers.mainThread()).
            doOnNext(
                TagClickAction(GiftRewardClickAction(this, 2), 13)
            ).subscribe()
        )
        // Registration comes last, because onAdConfigsLoaded uses the binding and the filled
        // adapter.
        adDelegate.value.addCallback(this)
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): DialogRewardBinding {
        return DialogRewardBinding.bind(
            inflater.inflate(R.layout.gift_reward_layout, container, false)
        )
    }

    /**
     * Only a positive amount leads to an exchange, using the selected item's image.
     */
    override fun onRewardEarned(amount: Int, page: String) {
        if(amount>0){
            viewModel.exchangeGift(amount, rewardItems[selectedIndex].img)
        }
    }

    override fun onAdLoadStateChanged(page: String, loadingState: LoadingState) {
    }

    override fun onAdShowStateChanged(page: String, loadingState: LoadingState) {
    }

    override fun onLoadingStateChanged(loadingState: LoadingState) {
    }

    override fun onAdClicked(page: String) {
    }

    override fun onAdClosed(page: String) {
    }

    override fun onAdConfigsLoaded(configs: Map<String, AdConfig>) {
        // Without this placement in the configs, selection stays on index 1.
        if(configs["reward_item_list"] != null){
            selectedIndex = 0
            rewardAdapter.selectedPosition = selectedIndex
            // Redraws the grid so the highlight moves to the free item.
            rewardAdapter.notifyDataSetChanged()
            binding!!.commitButton.text = requireContext().getString(R.string.send_gift_watch_ad)
            // The button's background and enabled state follow whether the ad can be shown right
            // now.
            if(adDelegate.value.isAdAvailable("reward_item_list", false)){
                binding!!.commitButton.setBackgroundResource(R.drawable.dia_send_gift_commit_bg)
                binding!!.commitButton.isEnabled = true
            }else{
                binding!!.commitButton.setBackgroundResource(R.drawable.dia_send_gift_commit_bg_gray)
                binding!!.commitButton.isEnabled = false
            }
        }
    }
}
