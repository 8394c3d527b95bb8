/*
 * Lets one object act as an Rx consumer, an Rx function or a SwipeRefreshLayout listener, with
 * kind choosing the target type and call. accept and apply cast target to the type that their kind
 * expects and call invoke. onRefresh treats the target as a HomeFragment whatever the kind. A
 * target that doesn't match its kind throws ClassCastException.
 */
package com.alvozo.app.ui.home

import androidx.compose.runtime.MultiLambda
import androidx.compose.runtime.w1_2
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.framework.common.ui.reader_group.ReaderGroupHandler
import com.alvozo.app.ui.bookdetail.BookDetailHandler
import functions.ValueConsumer
import functions.ValueFunction
import resource.Resource

class DelegatingCallback(
    val target: Any,
    val kind: Int
) : ValueConsumer,
    SwipeRefreshLayout.OnRefreshListener,
    ValueFunction {

    /**
     * invoke's result is discarded. Kinds not listed fall to w1_2, including 29, which
     * trackExposure uses.
     */
    override fun accept(p0: Any) {
        when (kind) {
            0 -> (target as CheckInRewardHandler).invoke(p0)
            1 -> (target as CheckInRewardHandler).invoke(p0)
            2 -> (target as CheckInRewardHandler).invoke(p0)
            3 -> (target as CheckInRewardHandler).invoke(p0)
            4 -> (target as CheckInRewardHandler).invoke(p0)

            5 -> (target as HomeStateHandler).invoke(p0)
            6 -> (target as HomeStateHandler).invoke(p0)
            7 -> (target as HomeStateHandler).invoke(p0)
            8 -> (target as HomeStateHandler).invoke(p0)
            10 -> (target as HomeStateHandler).invoke(p0)
            11 -> (target as HomeStateHandler).invoke(p0)
            12 -> (target as HomeStateHandler).invoke(p0)

            14 -> (target as HomeListHandler).invoke(p0)
            15 -> (target as HomeListHandler).invoke(p0)

            18 -> (target as HomeListHandler).invoke(p0)
            19 -> (target as HomeResultHandler).invoke(p0)
            21 -> (target as MultiLambda).invoke(p0)
            22 -> (target as HomeListHandler).invoke(p0)
            23 -> (target as HomeListHandler).invoke(p0)
            24 -> (target as HomeListHandler).invoke(p0)
            26 -> (target as HomeResultHandler).invoke(p0)
            27 -> (target as ReaderGroupHandler).invoke(p0)
            28 -> (target as com.moloco.sdk.acm.http.a).invoke(p0)
            else -> (target as w1_2).invoke(p0)
        }
    }

    /**
     * Kind 13 yields a List and every other kind yields a Resource; kinds without their own branch
     * are cast to BookDetailHandler.
     */
    @Throws(java.lang.Exception::class)
    override fun apply(p0: Any): Any? =
        when (kind) {
            13 -> (target as HomeListHandler).invoke(p0) as List<*>?
            16 -> (target as HomeResultHandler).invoke(p0) as Resource<*>?
            17 -> (target as BookDetailHandler).invoke(p0) as Resource<*>?
            20 -> (target as BookDetailHandler).invoke(p0) as Resource<*>?
            else -> (target as BookDetailHandler).invoke(p0) as Resource<*>?
        }

    /**
     * The steps run in this order: the spinner shows, load-more is re-armed, the controller
     * refreshes, the view model's cached state and keywords are cleared, and then loadStore(true)
     * reloads.
     */
    override fun onRefresh() {
        val fragment = target as HomeFragment
        fragment.binding.homePageRefresh.isRefreshing = true
        fragment.loadMoreListener.setHasMoreData(true)
        fragment.homeController.refreshData()
        fragment.viewModel.run {
            onCleared()
            keywordCache.clear()
            loadStore(true)
        }
    }
}
