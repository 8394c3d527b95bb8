/*
 * Adapts a list of AccountItem into a call on AccountSettingFragment. invoke casts the bound
 * receiver to that fragment and passes the list to updateBindState, so the receiver must be such a
 * fragment.
 */
package com.alvozo.app.ui.settings.account

import kotlin.jvm.internal.FunctionReferenceImpl

import app.model.AccountItem

internal class EnsureSubscribeGetBindAccount(owner: Any?) :
    FunctionReferenceImpl(
        1,
        owner,
        AccountSettingFragment::class.java,
        "setUpBindAccounts",
        "setUpBindAccounts(Ljava/util/List;)V",
        0
    ),
    (List<AccountItem>) -> Any? {
    override fun invoke(value: List<AccountItem>) {
        (receiver as AccountSettingFragment).updateBindState(value)
    }
}
