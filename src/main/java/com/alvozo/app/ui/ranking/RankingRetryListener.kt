package com.alvozo.app.ui.ranking

import android.view.View

/**
 * The retry of a ranking page's error state: kind 0 (the tabs) loads the ranking tabs again, any
 * other kind (the book list) loads the selected tab's first page again.
 */
class RankingRetryListener(private val fragment: RankingFragment2, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                fragment.mStateHelper.showLoading()
                fragment.rankingViewModel.loadRanking()
            }
            else -> {
                fragment.mBookStateHelper.showLoading()
                fragment.loadData(1)
            }
        }
    }
}
