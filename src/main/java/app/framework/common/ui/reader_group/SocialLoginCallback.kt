/*
 * Handles the result of a social sign-in, with the branch picked by callbackId. Ids 0 and 1 are
 * failures: both dismiss the loading dialog and track a failed "facebook" login tagged with the
 * error code, and id 1 also shows a sign-in-failed message. Any other id reads a token from the
 * map in p1 and passes it to the Facebook sign-in on mSocialLoginViewModel.
 */
package app.framework.common.ui.reader_group

import com.hotbuku.hotbuku.R
import com.xm.analytics.SensorsAnalytics
import functions.TwoArgCallback
import group.deny.snsauth.AuthType

class SocialLoginCallback(
    val fragment: ReaderGroupFragment,
    val callbackId: Int,
) : TwoArgCallback {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (callbackId) {
            0 -> {
                // The casts throw ClassCastException if the caller passes other types. The error
                // code 401, for example, is tracked as "t~401".
                val errorCode = p1 as Int
                val authType = p2 as AuthType

                // 隐藏Loading对话框
                fragment.mLoadingDialog.dismiss()

                // 记录登录失败事件
                SensorsAnalytics.trackLogin(
                    "facebook",
                    "reader",
                    false,
                    "t~$errorCode"
                )
            }
            1 -> {
                val errorCode = p1 as Int
                val authType = p2 as AuthType

                // 隐藏Loading对话框
                fragment.mLoadingDialog.dismiss()

                // 显示错误提示
                com.bumptech.glide.c.O(
                    fragment.requireContext(),
                    fragment.getString(R.string.sign_in_failed),
                )

                // 记录登录失败事件
                SensorsAnalytics.trackLogin(
                    "facebook",
                    "reader",
                    false,
                    "t~$errorCode"
                )
            }
            else -> {
                val accessToken = p1 as Map<*, *>
                val authType = p2 as AuthType
                // A missing or null token becomes an empty string and is still passed to sign-in.
                // A non-String value makes the cast throw.
                val token = (accessToken["token"] as String?).orEmpty()
                fragment.mSocialLoginViewModel.signInWithFacebook(token)
            }
        }
        // Every branch returns Unit, so callers get no result value.
        return Unit
    }

}
