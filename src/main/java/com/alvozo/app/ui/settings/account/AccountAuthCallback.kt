/*
 * Handles the outcome of a social sign-in for AccountSettingFragment. Kind 0 binds the returned
 * token through the view model, kind 1 only closes the loading dialog, and any other kind closes
 * it and looks up the link-failed message.
 */
package com.alvozo.app.ui.settings.account

import com.hotbuku.hotbuku.R

import group.deny.alvozo.common.config.CommonConfig
import group.deny.snsauth.AuthType

class AccountAuthCallback(val fragment:AccountSettingFragment,kind:Int) : (Any?, Any?) -> Any {
    val action = kind
    override fun invoke(param1: Any?, param2: Any?): Any = when (action) {
        0 -> {
            // param1 must be a map and param2 an AuthType, or the casts throw ClassCastException.
            val accountSettingData = param1 as Map<String, Any?>
            when (param2 as AuthType) {
                AuthType.AUTH_TYPE_GOOGLE -> {
                    // Google prefers token and falls back to idToken, and the flag is true only
                    // when idToken is non-empty. For example, {idToken=abc} with no token binds
                    // abc with true.
                    val googleId = accountSettingData.get("idToken") as String? ?: ""
                    fragment.viewModel.bindSns(accountSettingData.get("token") as String? ?: googleId ,"google",googleId.isNotEmpty())
                }
                AuthType.AUTH_TYPE_FACEBOOK -> {
                    fragment.viewModel.bindSns(accountSettingData.get("token") as String? ?: "","facebook",false)
                    CommonConfig.channelCode == "19000"
                }
                AuthType.AUTH_TYPE_LINE -> {
                    fragment.viewModel.bindSns(accountSettingData.get("token") as String? ?: "","line",false)
                }
                else -> {
                }
            }
            // Every auth type returns Unit here, and unlisted types bind nothing.
            Unit
        }
        1 -> {
            fragment.mLoadingDialog.dismiss()
        }
        else -> {
            fragment.mLoadingDialog.dismiss()
            val fragment = fragment
            com.bumptech.glide.c.O(fragment.requireContext(),fragment.getString(R.string.link_in_failed))
            Unit
            }
    }
}
