/*
 * Takes a User for the AccountSettingFragment bound as receiver and stores it in mUser. It then
 * shows the email masked by AppUtils.maskEmail when that email is verified and non-empty, and
 * otherwise the prompt to connect an email.
 */
package com.alvozo.app.ui.settings.account

import com.hotbuku.hotbuku.R

import kotlin.jvm.internal.FunctionReferenceImpl

import app.model.User

import app.common.util.AppUtils

internal class EnsureSubscribeUser(owner: Any?) :
    FunctionReferenceImpl(
        1,
        owner,
        AccountSettingFragment::class.java,
        "setUpUser",
        "setUpUser(Lcom/elritix/domain/model/User;)V",
        0
    ),
    (User) -> Any? {
    override fun invoke(value: User) {
        val fragment = receiver as AccountSettingFragment
        // Stored first, so the emptiness check below reads the user just received.
        fragment.mUser = value
        if (value.emailVerify && fragment.mUser.email.isNotEmpty()) {
            fragment.binding.emailName.text = AppUtils.maskEmail(value.email)
        } else {
            fragment.binding.emailName.text = fragment.getString(R.string.account_email_to_connect)
        }
    }
}
