/*
 * Builds the values behind SendGiftDialogFragment's lazy properties, picked by the constructor's
 * type: the gift list, the view model and the two price labels. Each lazy property calls it once,
 * on first access, so the fragment must be attached by then for requireContext and
 * requireParentFragment. Building the gift list reads freeLabel and coinsLabel, so it resolves
 * those labels too.
 */
package reward.gift

import androidx.lifecycle.ViewModelProvider
import app.gift.vote.BookRewardViewModel
import app.gift.vote.ViewModelFactory
import app.model.RewardItem
import com.hotbuku.hotbuku.R
import functions.ZeroArgFunction

// type 0: gift list, 1: view model, 2: free label, else: coins label
class GiftRewardLazyFactory(
    private val fragment: SendGiftDialogFragment,
    private val type: Int
) : ZeroArgFunction {

    override fun invoke(): Any {
        return when(type){
            0->{
                // A position in this list is the selectedIndex used by the fragment and the click
                // action. Index 0 is the only entry with a 0 second argument, and the entries rise
                // in that argument.
                arrayListOf(
                    RewardItem(412,0,fragment.freeLabel, R.drawable.ic_send_gift0),
                    RewardItem(161,50,fragment.coinsLabel, R.drawable.ic_send_gift1),
                    RewardItem(162,100,fragment.coinsLabel, R.drawable.ic_send_gift2),
                    RewardItem(163,200,fragment.coinsLabel, R.drawable.ic_send_gift3),
                    RewardItem(164,500,fragment.coinsLabel, R.drawable.ic_send_gift4),
                    RewardItem(413,800,fragment.coinsLabel, R.drawable.ic_send_gift7),
                    RewardItem(165,1000,fragment.coinsLabel, R.drawable.ic_send_gift5),
                    RewardItem(166,2000,fragment.coinsLabel, R.drawable.ic_send_gift6)
                )
            }
            1->{
                // shared with the parent fragment
                val owner = fragment.requireParentFragment()
                // ViewModelProvider returns the instance already stored in the owner for this
                // class and calls the factory only when none exists.
                ViewModelProvider(owner, ViewModelFactory(fragment.bookId, 0)).get(BookRewardViewModel::class.java)
            }
            2->{
                // Label for the free entry.
                fragment.requireContext().getString(R.string.free)
            }else->{
                // Label for the coin-priced entries.
                fragment.requireContext().getString(R.string.account_center_header_coins)
            }
        }
    }
}
