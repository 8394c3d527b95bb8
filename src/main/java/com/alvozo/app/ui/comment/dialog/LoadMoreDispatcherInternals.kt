/*
 * Starts the next page's load for the notification list (kind 3) or the channel recommend list
 * (kind 6), picked by kind. Any other kind does nothing. Each branch follows the same steps. It
 * marks the fragment's scroll listener as loading and shows the load-more row in its controller.
 * It then subscribes to the repository's page request, which is built from RxJava single operators
 * whose steps hand the outcome to the view model. The subscription is kept in that view model's
 * disposables.
 */
package com.alvozo.app.ui.comment.dialog

import androidx.fragment.app.Fragment
import com.alvozo.app.ui.history.HistoryDispatcher
import com.alvozo.app.ui.message.NotificationFragment
import com.alvozo.app.ui.message.NotificationViewModelCallback
import org.spongycastle.i18n.a
import app.channel.recommend.ChannelRecommendFragment
import app.channel.recommend.MeasurementCallback
import app.channel.recommend.StreamForwarder
import app.search.ResultMapper
import com.elritix.data.FunctionAdapter

/*
 * The kinds of LoadMoreDispatcher that read RxJava's internal single operators for the
 * notification list (kind 3) and the channel recommend list (kind 6), moved aside from
 * LoadMoreDispatcher: nothing in the app constructs those kinds. Kept out of the build (see the
 * README).
 */
class LoadMoreDispatcherInternals(val fragment: Fragment, val kind: Int) {

    /**
     * Does nothing for every kind; the loading flag is set on each fragment's own scroll listener
     * instead.
     */
    fun setIsLoadMore(value: Boolean) {}

    fun fetchMoreData() {
        when(kind){
            3->{

                fragment as NotificationFragment
                // Set before the request goes out, so the listener knows a page is pending.
                fragment.loadMoreListener.setIsLoadMore(true)
                fragment.controller.showLoadMore()
                val viewModel = fragment.viewModel
                val totalItemCount = fragment.controller.totalItemCount
                val withSuccess = io.reactivex.internal.operators.single.SingleDoOnSuccess(
                    viewModel.repository.b(viewModel.type, totalItemCount),
                    HistoryDispatcher(NotificationViewModelCallback(viewModel, 4), 25),
                )
                // The error step wraps the success step: a page reaches callback 4 and a failure
                // reaches callback 5, both on the same view model.
                val disposable = io.reactivex.internal.operators.single.SingleDoOnError(
                    withSuccess,
                    HistoryDispatcher(NotificationViewModelCallback(viewModel, 5), 26),
                ).subscribe()
                viewModel.disposables.add(disposable)
            }
            6->{
                fragment as ChannelRecommendFragment

                fragment.scrollListener.setIsLoadMore(true)
                fragment.controller.showLoadMore()

                val vmd= fragment.recommendViewModel.value
                val moreBooksSize = fragment.controller.moreBooksSize
                // The page is mapped first. The error-return step then turns a failure into a
                // value, so the success step at the end runs for both outcomes.
                val disposable = io.reactivex.internal.operators.single.SingleDoOnSuccess(
                    io.reactivex.internal.operators.single.SingleOnErrorReturn(
                        io.reactivex.internal.operators.single.SingleMap(
                            a.o(vmd.repository, moreBooksSize, vmd.channelId, 2),
                            FunctionAdapter(ResultMapper(21), 13),
                        ),
                        StreamForwarder(0),
                        null
                    ),
                    FunctionAdapter(MeasurementCallback(vmd, 0), 14),
                ).subscribe()
                vmd.disposables.b(disposable)
            }
        }
    }
}
