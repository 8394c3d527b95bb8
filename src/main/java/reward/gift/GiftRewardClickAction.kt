/*
 * Handles three events of the gift screen, picked by the constructor's type: a commit-button
 * click, a send result from the view model, and a user balance update. Each branch casts its
 * argument to the type that event carries, then reads or changes the fragment's selectedIndex,
 * adProgress, rewardItems and commit button. The balance branch stores adProgress, which the click
 * branch later compares with the selected item's value, so a click before any balance arrives
 * compares against 0. Every branch returns Unit.
 */
package reward.gift

import app.model.User
import app.net.mime.LoadResult
import app.net.mime.LoadSuccess
import com.hotbuku.hotbuku.R
import com.alvozo.app.ui.rewards.RewardsActivity
import app.framework.common.ui.reader_group.buildIntent
import com.xm.analytics.SensorsAnalytics
import functions.Callback2
import org.json.JSONObject

// type 0: commit button click, 1: send-gift result, else: balance update
class GiftRewardClickAction(
    private val fragment: SendGiftDialogFragment,
    private val type: Int
) : Callback2 {

    override fun invoke(p1: Any?): Any {
        when(type){
            0->{
                fragment.adDelegate.run{
                    // The button click stream emits Unit; any other argument makes this cast
                    // throw.
                    p1 as Unit
                    // Free item: the ad is shown only if available, but the button is disabled and
                    // grayed either way.
                    if(fragment.selectedIndex == 0){
                        if(value.isAdAvailable("reward_item_list", true)){
                            value.showAd("reward_item_list")
                        }
                        fragment.binding!!.commitButton.isEnabled = false
                        fragment.binding!!.commitButton.setBackgroundResource(R.drawable.dia_send_gift_commit_bg_gray)
                    }else{
                        // Paid item: for example, a balance of 55 sends the 50 item but opens the
                        // rewards screen for the 100 one.
                        if(fragment.adProgress >= fragment.rewardItems[fragment.selectedIndex].value){
                            fragment.viewModel.exchangeGift(fragment.rewardItems[fragment.selectedIndex].prizeId, fragment.rewardItems[fragment.selectedIndex].img)
                            // The button stays disabled until a type 1 result re-enables it.
                            fragment.binding!!.commitButton.isEnabled = false
                        }else{
                            // Records the book id before the rewards screen opens.
                            SensorsAnalytics.trackOpenReward("send_gift",fragment.bookId.toString(),null,null,null)
                            fragment.startActivity(
                                RewardsActivity.buildIntent(
                                    fragment.requireContext(),
                                    null
                                )
                            )
                        }
                    }
                }
                return Unit
            }
            1->{
                val state = p1 as LoadResult<*>
                // Only paid items get the button back here, so the free item stays disabled after
                // a result.
                if(fragment.selectedIndex != 0)
                    fragment.binding!!.commitButton.isEnabled = true
                // Tracking happens only for a successful result and never when source is
                // "reader_end".
                if(state.status is LoadSuccess && fragment.source != "reader_end"){
                    val bookId = fragment.bookId.toString()
                    val pair = state.data as Pair<*, *>?
                    val giftId = pair?.let { (it.first as Number).toInt().toString() } ?: ""
                    // The value is read from whichever item is selected when the result arrives.
                    val giftValue = fragment.rewardItems[fragment.selectedIndex].value
                    val trackProperties = JSONObject()
                    trackProperties.put("book_id", bookId)
                    trackProperties.put("gift_id", giftId)
                    trackProperties.put("source_page", fragment.source)
                    trackProperties.put("gift_value", giftValue)
                    trackProperties.put("gift_value", giftValue)
                    SensorsAnalytics.sensorsApi?.track("send_gift", trackProperties)
                }
                return Unit
            }
            else->{
                val data = p1 as User
                // The balance is premium plus coin. For example, 30 + 25 = 55 covers the 50
                // item but not the 100 one.
                val itemProgress = data.premium + data.coin.toLong()
                // Kept for the click branch's balance check.
                fragment.adProgress = itemProgress
                // The label follows the selected item: the ad text for index 0, otherwise send or
                // get-coins depending on whether the balance covers the item.
                if(fragment.selectedIndex == 0){
                    fragment.binding!!.commitButton.text = fragment.requireContext().getString(R.string.send_gift_watch_ad)
                }else{
                    if(itemProgress >= fragment.rewardItems[fragment.selectedIndex].value){
                        fragment.binding!!.commitButton.text = fragment.requireContext().getString(R.string.send_gift_dia)
                    }else{
                        fragment.binding!!.commitButton.text = fragment.requireContext().getString(R.string.get_coins_dia)
                    }
                }
                return Unit
            }
        }
    }
}
