/*
 * Runs one of three actions, chosen by the type given at construction. Type 0 asks the fragment's
 * view model to fetch the fan list again, and type 1 passes through the fragment's login-or-run
 * step with the "top_funs" tag. Any other type treats the invoked argument as a LoadResult and
 * brings the fragment's state helper, list controller and refresh spinner in line with it. The
 * same class therefore serves as a click handler and as the observer of load states, and the type
 * fixes which role an instance plays.
 */
package com.alvozo.app.ui.bookdetail.topfans

import app.ui.binding.GiftListBinding
import functions.Callback2
import loadstate.Empty
import app.net.mime.ErrorState
import app.net.mime.LoadResult
import loadstate.Loading
import loadstate.Success
import app.common.util.AppUtils

class TopFansCallback(private val fragment: TopFansFragment, private val type: Int) : Callback2 {
    override fun invoke(obj: Any?): Any {
        when (type) {
            0 -> {
                this.fragment.viewModel.loadFans()
            }
            1 -> {
                this.fragment.openLoginOrRun(
                    null, "top_funs",
                    TopFansFragmentCallback(this.fragment, 0)
                )
            }
            else -> {
                // For any type other than 0 or 1, obj must be a LoadResult, or this cast throws.
                val it = (obj as LoadResult<*>)
                val state = it.state
                when (state) {
                    Success -> {
                        // A Success whose data is null changes nothing on screen, not even the
                        // refresh spinner.
                        val data = it.data as List<ItemFans>?
                        if (data != null) {
                            this.fragment.mStateHelper.showContent()
                            this.fragment.controller.setData(data)
                            (this.fragment.binding as GiftListBinding).giftListRefresh.isRefreshing =
                                false
                        }
                    }
                    Empty -> {
                        this.fragment.mStateHelper.showEmpty()
                        (this.fragment.binding as GiftListBinding).giftListRefresh.isRefreshing =
                            false
                    }
                    // Loading leaves the pull-to-refresh spinner untouched, so the spinner keeps
                    // turning while a pulled refresh is running.
                    Loading -> {
                        this.fragment.mStateHelper.showLoading()
                    }
                    is ErrorState -> {
                        // The hint is built from the state's code and message through the
                        // fragment's context, so the fragment must still be attached at this
                        // point.
                        val errorHint = AppUtils.getErrorHint(
                            this.fragment.requireContext(),
                            state.code,
                            state.message
                        )
                        this.fragment.mStateHelper.showContent()
                        this.fragment.mStateHelper.showError(errorHint)
                        (this.fragment.binding as GiftListBinding).giftListRefresh.isRefreshing =
                            false
                    }
                }
            }
        }
        return Unit
    }
}
