/*
 * Handles each LoadResult from an account bind or unbind stream, with index 0 for binding and any
 * other index for unbinding. The result's state picks the branch: loading, success, or an
 * ErrorState whose code and detail become a hint through AppUtils.getErrorHint. On success, the
 * fragment's switches are refreshed through updateBindState. The bind branch uses the fragment's
 * mLoadingDialog in every state, so that dialog must already be assigned; the fragment assigns it
 * in onViewCreated before subscribing.
 */
package com.alvozo.app.ui.settings.account

import functions.Callback2
import app.common.util.AppUtils
import app.model.AccountItem
import app.net.mime.ErrorState
import app.net.mime.LoadResult
import app.net.mime.LoadingState
import app.net.mime.SuccessState
import com.hotbuku.hotbuku.R

class AccountBindResultHandler(val fragment: AccountSettingFragment, val index: Int) : Callback2 {
    override fun invoke(p1: Any) {
        // The cast throws ClassCastException if anything other than a LoadResult is passed in.
        val result = p1 as LoadResult<*>
        when (index) {
            0 -> {
                when (result.state) {
                    LoadingState -> {
                        fragment.mLoadingDialog.setMessage(fragment.getString(R.string.account_linking))
                        fragment.mLoadingDialog.show()
                    }

                    SuccessState -> {
                        fragment.mLoadingDialog.dismiss()
                        com.bumptech.glide.c.O(
                            fragment.requireContext(),
                            fragment.getString(R.string.account_bind_success_toast)
                        )
                        // The result's data is taken as the new list of linked accounts. A null
                        // list clears every switch and sets the linked count to 0.
                        fragment.updateBindState(result.data as List<AccountItem>?)
                    }

                    is ErrorState -> {
                        fragment.mLoadingDialog.dismiss()
                        // The branch already matched ErrorState; the explicit cast gives access to
                        // its code and detail.
                        val error = result.state as ErrorState
                        val hint = AppUtils.getErrorHint(
                            fragment.requireContext(),
                            error.code,
                            error.detail
                        )
                        com.bumptech.glide.c.O(fragment.requireContext(), hint)
                    }
                }
            }

            else -> {
                when (result.state) {
                    // The unbind path shows no dialog while loading, so unlike index 0 it
                    // dismisses nothing on success or error.
                    LoadingState -> {}
                    SuccessState -> {
                        // Unlike the bind path, the list comes from viewModel.snsBindings rather
                        // than from the result's data.
                        fragment.updateBindState(fragment.viewModel.snsBindings)
                        com.bumptech.glide.c.O(
                            fragment.requireContext(),
                            fragment.getString(R.string.account_unbind_success_toast)
                        )
                    }

                    is ErrorState -> {
                        val error = result.state as ErrorState
                        com.bumptech.glide.c.O(
                            fragment.requireContext(),
                            AppUtils.getErrorHint(
                                fragment.requireContext(),
                                error.code,
                                error.detail
                            )
                        )
                    }
                }
            }
        }
    }
}
