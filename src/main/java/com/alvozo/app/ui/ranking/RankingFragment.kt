/*
 * Hosts the ranking pager. When the view is created it hides the system navigation bar, wires the
 * back button, and subscribes to the view model's tab subject. Each emitted tab list rebuilds the
 * tab strip and pager through RankingCallback kind 0. The pager adapter, view model and requested
 * rank id are built lazily by RankingProvider the first time they are read.
 */
package com.alvozo.app.ui.ranking

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.binding.RankingBinding
import click.ViewClickListener
import com.hotbuku.hotbuku.R
import com.alvozo.app.BaseFragment
import com.alvozo.app.ui.profile.nickname.FunctionConsumer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.internal.functions.Functions

class RankingFragment : BaseFragment<RankingBinding>() {

    @JvmField val pagerAdapter: Lazy<Any?> = lazy(RankingProvider(this, 0))
    @JvmField val viewModel: Lazy<Any?> = lazy(RankingProvider(this, 1))
    @JvmField val rankId: Lazy<Any?> = lazy(RankingProvider(this, 2))

    override fun createBinding(inflater: LayoutInflater, group: ViewGroup?): RankingBinding {
        return RankingBinding.bind(inflater.inflate(R.layout.home_ranking_frag, group, false))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The new flags are OR-ed in, so flags already set on the view are kept.
        view.systemUiVisibility = (view.systemUiVisibility or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION)

        (binding as RankingBinding).ivBack.setOnClickListener(ViewClickListener(this, 23))

        val subject = (viewModel.value as RankingViewModel).tabsSubject
        // Emissions are moved to the main thread because the callback updates views and adapters.
        val observable = androidx.media3.exoplayer.observableFromSubject(subject, subject, "hide(...)").observeOn(AndroidSchedulers.mainThread())
        val onNext = FunctionConsumer(RankingCallback(this, 0), 12)
        // The doOnEach stage runs the callback for each tab list; its error, completion and
        // termination hooks do nothing. The subscription is kept in disposables.
        disposables.addAll(
            io.reactivex.internal.operators.observable.ObservableDoOnEach(
                observable,
                onNext,
                Functions.emptyConsumer(),
                Functions.EMPTY_ACTION,
                Functions.EMPTY_ACTION
            ).subscribe()
        )
    }

}
