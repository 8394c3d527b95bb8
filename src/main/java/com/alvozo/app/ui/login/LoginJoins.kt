package com.alvozo.app.ui.login

import app.data.remote.ApiService
import app.model.Benefits
import com.alvozo.app.view.actiondialog.viewmodel.ModelMapper
import com.elritix.data.WelfareRepository
import com.elritix.data.network.model.AuthModel
import io.reactivex.Single

/*
 * The sign-in flows' calls under the names they give them.
 */

/** Signs in with a provider's token (sns_platform and the token's key): the server's user.sns. */
fun ApiService.snsLogin(request: Map<String, String>) = loginBySns(request)

/** The welfare tasks (the login screen reads the pending sign-in reward from them), as ModelMapper kind 19 maps them. */
fun WelfareRepository.fetchBenefits(): Single<Benefits> =
    coreStore.repository.api.welfareDailyNew.map { ModelMapper(19).invoke(it) as Benefits }

/** What a sign-in hands the screen: the account's id, its nickname and when its VIP ends (ms). */
data class SignInInfo(val userId: Int, val nick: String, val vipDueDate: Long)

val AuthModel.info: SignInInfo get() = SignInInfo(user.id, user.nick, user.vipExpiry * 1000)
