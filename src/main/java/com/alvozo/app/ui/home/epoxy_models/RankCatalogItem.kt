/*
 * Builds a horizontal strip of rank tabs from list and tracks which one is selected. bindTabs
 * inflates one tab per entry, styles the initially selected one, and routes every tab click to
 * onTabClick. onTabClick moves the selection, restyles all tabs, notifies listener and scrolls the
 * strip toward the clicked tab. The all-rankings button reports whichever rank is selected at tap
 * time.
 */
package com.alvozo.app.ui.home.epoxy_models

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.hotbuku.hotbuku.R
import app.ui.binding.HomeRankingBinding
import util.dpToPx
import app.model.RankTitle
import kotlin.math.max

class RankCatalogItem(context: Context) : FrameLayout(context) {

    companion object {
        const val DEFAULT_VALUE = 0

        @JvmStatic
        fun onTabClick(tabView: View, item: RankCatalogItem, view: View) {
            // A tab whose tag text is already selected ignores clicks, so the listener does not fire
            // again for it.
            if (tabView.findViewById<TextView>(R.id.tv_tag).isSelected) {
                return
            }
            // bindTabs adds one tab per list entry in order, so a tab's child position is also its
            // index in list.
            val clickIndex = item.binding.homeRankingContainer.indexOfChild(tabView)

            item.selectedRank = item.list[clickIndex]

            val childCount = item.binding.homeRankingContainer.childCount

            // Exactly one tab ends up underlined, selected and bold. listener fires once, with
            // this item's index and the clicked title.
            for (index in 0 until childCount) {
                val child = item.binding.homeRankingContainer.getChildAt(index)
                val tagTv = child.findViewById<TextView>(R.id.tv_tag)
                val bottomLine = child.findViewById<View>(R.id.bottom_line)
                if (index == clickIndex) {
                    bottomLine.visibility = VISIBLE
                } else {
                    bottomLine.visibility = INVISIBLE
                }
                if (clickIndex == index) {
                    tagTv.isSelected = true
                    tagTv.paint.isFakeBoldText = true
                    item.listener?.invoke(item.index, item.list[index])
                } else {
                    tagTv.paint.isFakeBoldText = false
                    tagTv.isSelected = false
                }
            }

            // Scroll so that the clicked tab ends up centred in the visible area
            val end = tabView.left + dpToPx(8f).toInt()
            // Example: with 8 dp as 24 px, tab left 800, tab width 100, root width 1080 and
            // all-rankings width 120, end is 824 and the visible strip is 936 wide. That gives l =
            // 824 + 50 - 468 = 406.
            val l =
                end + (tabView.width / 2) - (item.binding.rootLayout.width - item.binding.storeItemAllRankings.width - dpToPx(8f).toInt()) / 2
            // The scroll is posted so it runs later from the message queue instead of inside the
            // click. It is skipped when the strip already sits at l.
            if (item.binding.topTagsRoot.scrollX != l) {
                item.post { scrollTabTo(item, l) }
            }

        }

        @JvmStatic
        fun scrollTabTo(item: RankCatalogItem, end: Int) {
            item.binding.topTagsRoot.smoothScrollTo(end, 0)
        }
    }

    /**
     * Handed back as the first argument of listener on tab clicks.
     */
    var index = 0
    private var selectedRank: RankTitle? = null

    /** The tab selected, as the click dispatcher reads it. */
    val selectTitle: RankTitle? get() = selectedRank
    private val binding by lazy {
        HomeRankingBinding.inflate(LayoutInflater.from(context), this, true)
    }

    var allRankingListener: ((RankTitle?) -> Unit)? = null

    var listener: ((Int, RankTitle) -> Unit)? = null

    lateinit var list: List<RankTitle>

    fun bindTabs() {
        val list = list
        // If no entry is flagged selected, indexOfFirst yields -1 and the first tab is chosen. An
        // empty list fails at list[index].
        val indexOfFirst = list.indexOfFirst { it.selected }
        val index = max(indexOfFirst, 0)
        val rankTitle = list[index]
        selectedRank = rankTitle
        binding.homeRankingContainer.removeAllViews()
        for (rank in list) {
            val homeRankTitleTag = LayoutInflater.from(context).inflate(
                R.layout.item_home_ranking_title,
                binding.homeRankingContainer,
                false
            )
            val tagTv = homeRankTitleTag.findViewById<TextView>(R.id.tv_tag)
            tagTv.text = rank.name

            homeRankTitleTag.setOnClickListener { onTabClick(homeRankTitleTag, this, it) }
            binding.homeRankingContainer.addView(homeRankTitleTag)
        }
        // The initial selection is styled like a click, but listener is not called here.
        val child = binding.homeRankingContainer.getChildAt(index)
        val tagTv = child.findViewById<TextView>(R.id.tv_tag)
        val bottomLine = child.findViewById<View>(R.id.bottom_line)
        bottomLine.visibility = VISIBLE
        tagTv.isSelected = true
        tagTv.paint.isFakeBoldText = true

        binding.storeItemAllRankings.setOnClickListener {
            allRankingListener?.invoke(selectedRank)
        }


        post {}
    }
}
