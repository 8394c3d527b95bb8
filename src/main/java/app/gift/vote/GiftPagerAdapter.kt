/*
 * Backs the gift dialog's ViewPager2 with exactly one page: getItemCount returns 1, and
 * createFragment builds a new SendGiftDialogFragment for the book id and source page whatever
 * position it is given.
 */
package app.gift.vote

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import reward.gift.SendGiftDialogFragment

class GiftPagerAdapter(
    fm: FragmentManager,
    lifecycle: Lifecycle,
    private val bookId: Int,
    private val sourcePage: String,
    fromRefresh: Boolean
) : FragmentStateAdapter(fm, lifecycle) {

    override fun getItemCount(): Int {
        return 1
    }

    override fun createFragment(position: Int): Fragment {
        return when (position) {
            0 -> {
                SendGiftDialogFragment(bookId, sourcePage)
            }

            else -> SendGiftDialogFragment(bookId, sourcePage)
        }
    }
}
