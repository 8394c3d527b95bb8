package handlers

import app.common.util.AppUtils
import app.model.StoreRecommend
import app.net.mime.ErrorState
import app.net.mime.LoadResult
import app.net.mime.Loading
import app.net.mime.Success
import app.priterix.PriteRixFragment
import app.priterix.PriteRixViewModel
import com.alvozo.app.ui.home.HomeController
import functions.Callback2

/**
 * The recommend (PriteRix) page's result steps by kind: 2 (its target the view model) posts a
 * request's result on requestSubject; any other kind (its target the fragment) shows it: the
 * sections, or the empty, loading or error state while the list has nothing else.
 */
class ResultHandler(val target: Any, val kind: Int) : Callback2 {
    override fun invoke(value: Any?): Any? {
        val result = value as LoadResult<*>
        when (kind) {
            2 -> (target as PriteRixViewModel).requestSubject.onNext(result)
            else -> (target as PriteRixFragment).run {
                val controller = controller.value as HomeController
                when (val state = result.state) {
                    Loading -> if (controller.adapter.itemCount == 0) mStateHelper.showLoading()
                    Success -> {
                        binding.refreshLayout.isRefreshing = false
                        @Suppress("UNCHECKED_CAST")
                        val sections = result.data as List<StoreRecommend>?
                        if (sections.isNullOrEmpty()) {
                            mStateHelper.showEmpty()
                        } else {
                            controller.setHomePage(sections)
                            mStateHelper.showContent()
                        }
                    }
                    is ErrorState -> {
                        binding.refreshLayout.isRefreshing = false
                        val hint = AppUtils.getErrorHint(requireContext(), state.code, state.desc)
                        if (controller.adapter.itemCount == 0) {
                            mStateHelper.setErrorMessage(hint)
                            mStateHelper.showError()
                        } else {
                            com.bumptech.glide.c.O(requireContext(), hint)
                        }
                    }
                    else -> Unit
                }
            }
        }
        return Unit
    }
}
