/*
 * Handles SNS auth outcomes for LoginFragment, with caseIndex choosing the role. Case 0 records a
 * failure without calling c.O, and case 1 records a failure that also calls c.O with
 * sign_in_failed. Any other value takes the token map and auth type from a successful provider
 * sign-in. For Google and LINE it builds an RxJava Single chain from the repository's authRemote
 * snsLogin call through AuthModelAction, ResultTransforms, ModelMapper and LibraryStateMapper
 * stages, then recovers errors with ErrorFallback and passes the result to a LoginEventHandler.
 * The subscription is stored in the view model's disposables. Facebook sign-in is handed to the
 * view model's signInWithFacebook.
 */
package com.alvozo.app.ui.login

import com.elritix.data.FunctionAdapter
import com.hotbuku.hotbuku.R
import com.elritix.data.CallbackAdapter
import com.alvozo.app.ui.home.ErrorFallback
import com.alvozo.app.ui.library.LibraryStateMapper
import com.alvozo.app.view.actiondialog.viewmodel.ModelMapper
import com.elritix.data.AuthModelAction
import com.elritix.data.FunctionConsumerAdapter
import com.xm.analytics.SensorsAnalytics
import functions.TwoArgCallback
import group.deny.alvozo.common.config.CommonConfig
import group.deny.snsauth.AuthType
import app.net.mime.LoadResult
import result.Loading
import transform.ResultTransforms

class SnsAuthCallback(
    private val caseIndex: Int,
    private val owner: LoginFragment
) : TwoArgCallback {

    /**
     * Always returns Unit. The failure branches expect an Int code and an AuthType, and the
     * success branch expects a String map and an AuthType.
     */
    override fun invoke(arg1: Any?, arg2: Any?): Any {
        when (caseIndex) {
            0 -> {
                val errorCode = arg1 as Int
                val snsAuthType = arg2 as AuthType
                // Both failure branches dismiss mLoadingDialog and log, under the name from
                // LoginFragment.providerName, the error type "t~" plus the code, so 12 becomes
                // "t~12".
                owner.mLoadingDialog.dismiss()
                SensorsAnalytics.trackLogin(
                    LoginFragment.providerName(snsAuthType), owner.source, false,
                    errorType = "t~" + errorCode
                )
            }
            1 -> {
                val errorCode = arg1 as Int
                val snsAuthType = arg2 as AuthType
                owner.mLoadingDialog.dismiss()
                com.bumptech.glide.c.O(owner.requireContext(), owner.getString(R.string.sign_in_failed))
                SensorsAnalytics.trackLogin(
                    LoginFragment.providerName(snsAuthType), owner.source, false,
                    errorType = "t~" + errorCode
                )
            }
            else -> {
                @Suppress("UNCHECKED_CAST")
                val data = arg1 as Map<String, String>
                val snsAuthType = arg2 as AuthType
                when (snsAuthType) {
                    AuthType.AUTH_TYPE_GOOGLE -> {
                        // The request key depends only on whether idToken is non-empty, while the
                        // value prefers "token". For example, idToken "a" with no token sends
                        // id_token=a, and an empty idToken with token "c" sends code=c.
                        val idToken = data["idToken"] ?: ""
                        val viewModel = owner.viewModel
                        val token = data["token"] ?: idToken
                        val isIdToken = idToken.isNotEmpty()
                        val disposables = viewModel.disposables
                        // Clears earlier entries in the view model's disposables before this chain
                        // is added. It then pushes a Loading LoadResult into loginState so
                        // observers see progress before the request is made.
                        disposables.clear()
                        viewModel.loginState.onNext(LoadResult(Loading, null))
                        val accountSource = viewModel.repository
                        val remote = accountSource.dataStore.authRemote
                        // The server takes either an ID token or an authorization code.
                        val tokenKey = if (isIdToken) "id_token" else "code"
                        val request = remote.api.snsLogin(linkedMapOf("sns_platform" to "google", tokenKey to token))
                        // Each stage wraps the previous Single, and the request runs only when
                        // subscribe is called at the end. The second AuthModelAction runs as a
                        // do-on-success side effect, and ResultTransforms(16), ModelMapper(8) and
                        // LibraryStateMapper(4) follow in that order.
                        val saved = io.reactivex.internal.operators.single.e_2(
                            request, FunctionConsumerAdapter(AuthModelAction(accountSource, 1), 1), 0
                        )
                        val stored = io.reactivex.internal.operators.single.SingleDoOnSuccess(
                            saved, FunctionConsumerAdapter(AuthModelAction(accountSource, 2), 2)
                        )
                        val checked = io.reactivex.internal.operators.single.e_2(
                            stored, FunctionAdapter(ResultTransforms(16), 7), 1
                        )
                        val mapped = io.reactivex.internal.operators.single.SingleMap(
                            checked, FunctionConsumerAdapter(ModelMapper(8), 3)
                        )
                        val results = io.reactivex.internal.operators.single.SingleMap(
                            mapped, CallbackAdapter(LibraryStateMapper(4), 9)
                        )
                        // An error anywhere above is turned into a value by ErrorFallback(6). A
                        // failed request therefore reaches LoginEventHandler as a success value
                        // and is not raised on the subscription, which has no error handler.
                        val recovered = io.reactivex.internal.operators.single.SingleOnErrorReturn(results, ErrorFallback(6), null)
                        disposables.add(
                            io.reactivex.internal.operators.single.SingleDoOnSuccess(
                                recovered, CallbackAdapter(LoginEventHandler(viewModel, 2), 10)
                            ).subscribe()
                        )
                    }
                    AuthType.AUTH_TYPE_FACEBOOK -> {
                        // A missing token is sent to signInWithFacebook as an empty string.
                        owner.viewModel.signInWithFacebook(data["token"] ?: "")
                        CommonConfig.channelCode == "19000"
                    }
                    AuthType.AUTH_TYPE_LINE -> {
                        val viewModel = owner.viewModel
                        val token = data["token"] ?: ""
                        val accountSource = viewModel.repository
                        val remote = accountSource.dataStore.authRemote
                        // LINE sends the access token with auto_register set to "1". A missing
                        // token becomes an empty string.
                        val request = remote.api.snsLogin(
                            linkedMapOf(
                                "sns_platform" to "line",
                                "access_token" to token,
                                "auto_register" to 1.toString()
                            )
                        )
                        // Mirrors the Google chain with AuthModelAction variants 3 and 4,
                        // LibraryStateMapper(6), ErrorFallback(7) and LoginEventHandler variant 3.
                        // Unlike the Google branch, it neither clears disposables nor pushes
                        // Loading first.
                        val saved = io.reactivex.internal.operators.single.e_2(
                            request, FunctionConsumerAdapter(AuthModelAction(accountSource, 3), 6), 0
                        )
                        val stored = io.reactivex.internal.operators.single.SingleDoOnSuccess(
                            saved, FunctionConsumerAdapter(AuthModelAction(accountSource, 4), 7)
                        )
                        val checked = io.reactivex.internal.operators.single.e_2(
                            stored, FunctionAdapter(ResultTransforms(16), 7), 1
                        )
                        val mapped = io.reactivex.internal.operators.single.SingleMap(
                            checked, FunctionConsumerAdapter(ModelMapper(8), 8)
                        )
                        val results = io.reactivex.internal.operators.single.SingleMap(
                            mapped, CallbackAdapter(LibraryStateMapper(6), 11)
                        )
                        val recovered = io.reactivex.internal.operators.single.SingleOnErrorReturn(results, ErrorFallback(7), null)
                        val disposable = io.reactivex.internal.operators.single.SingleDoOnSuccess(
                            recovered, CallbackAdapter(LoginEventHandler(viewModel, 3), 12)
                        ).subscribe()
                        // Adding the subscription to the view model's disposables ties it to the
                        // view model's disposables, so a later clear, such as the one in the
                        // Google branch, also removes this chain.
                        viewModel.disposables.add(disposable)
                    }
                    else -> {}
                }
            }
        }
        return Unit
    }
}
