package androidx.viewpager2.widget

import com.alvozo.app.ui.bookdetail.epoxy_models.DetailTopViewPagerItem

/** The top-books pager's page callback (kind 2): a selected page goes to the item's listenerSelect. */
class b_2(private val item: DetailTopViewPagerItem, private val kind: Int) : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        item.listenerSelect?.invoke(position)
    }
}
