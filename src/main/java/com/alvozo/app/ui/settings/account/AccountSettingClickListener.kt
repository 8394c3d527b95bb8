/*
 * Handles clicks on the account settings rows, and index selects the row: 0 is email, 1 to 3 are
 * Facebook, Google and LINE, 4 is Apple, and any other value is the toolbar navigation. For a
 * social platform, a checked switch means the account is linked, so the click opens the fragment's
 * unbind confirmation. An unchecked switch shows the loading dialog and starts login through the
 * fragment's AuthManager, whose callbacks the fragment registers in onViewCreated. Apple can only
 * be unbound here, never linked. Every click, whatever the branch, is reported through
 * SensorsDataAutoTrackHelper at the end.
 */
package com.alvozo.app.ui.settings.account

import android.content.Intent
import android.view.View
import app.ui.binding.AccountLinkBinding
import com.hotbuku.hotbuku.R
import com.alvozo.app.ui.settings.email.bindemail.BindEmailOrForgotPwdActivity
import com.alvozo.app.ui.settings.email.changeemail.ChangeEmailActivity
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import group.deny.snsauth.AuthType

class AccountSettingClickListener(val fragment: AccountSettingFragment, val index: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (index) {
            0 -> {
                // Only a verified, non-empty email opens the change screen. Otherwise the bind
                // flow opens with type "bind". Nothing happens until mUser is set.
                val user = try {
                    fragment.mUser
                } catch (e: UninitializedPropertyAccessException) {
                    null
                }
                if (user == null) {
                    // The user has not been loaded yet.
                } else if (user.emailVerify && user.email.isNotEmpty()) {
                    val context = fragment.requireContext()
                    context.startActivity(Intent(context, ChangeEmailActivity::class.java))
                } else {
                    val context = fragment.requireContext()
                    val intent = Intent(context, BindEmailOrForgotPwdActivity::class.java)
                    intent.putExtra("type_key_code_type", "bind")
                    context.startActivity(intent)
                }
            }
            1 -> {
                // The cast relies on the fragment's createBinding returning an AccountLinkBinding.
                // The switch state decides between unbinding and linking.
                if ((fragment.binding as AccountLinkBinding).facebookSwitch.isChecked) {
                    fragment.showUnbindDialog("facebook")
                } else {
                    // AccountBindResultHandler with index 0 dismisses this same dialog when a
                    // success or error state arrives on the fragment's stateSubject subscription.
                    fragment.mLoadingDialog.setMessage(fragment.getString(R.string.account_linking))
                    fragment.mLoadingDialog.show()
                    fragment.snsAuthManager.value.startLogin(AuthType.AUTH_TYPE_FACEBOOK)
                }
            }
            2 -> {
                if ((fragment.binding as AccountLinkBinding).googleSwitch.isChecked) {
                    fragment.showUnbindDialog("google")
                } else {
                    fragment.mLoadingDialog.setMessage(fragment.getString(R.string.account_linking))
                    fragment.mLoadingDialog.show()
                    fragment.snsAuthManager.value.startLogin(AuthType.AUTH_TYPE_GOOGLE)
                }
            }
            3 -> {
                if ((fragment.binding as AccountLinkBinding).lineSwitch.isChecked) {
                    fragment.showUnbindDialog("line")
                } else {
                    fragment.mLoadingDialog.setMessage(fragment.getString(R.string.account_linking))
                    fragment.mLoadingDialog.show()
                    fragment.snsAuthManager.value.startLogin(AuthType.AUTH_TYPE_LINE)
                }
            }
            // With the Apple switch unchecked, the click does nothing, because there is no Apple
            // login call here.
            4 -> if ((fragment.binding as AccountLinkBinding).appleSwitch.isChecked) {
                fragment.showUnbindDialog("apple")
            }
            else -> {
                // If the fragment is detached, activity is null and the click is ignored.
                fragment.activity?.onBackPressedDispatcher?.let {
                    it.onBackPressed()
                }
            }
        }
        // Runs after every branch, including the ones that do nothing.
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }
}
