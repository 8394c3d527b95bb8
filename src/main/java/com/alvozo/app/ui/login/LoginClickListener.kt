/*
 * Handles clicks on the login screen's buttons, choosing the action by the integer given at
 * construction. Type 0 sends a back press to the host activity, 1 and 2 start Facebook or Line
 * sign-in, and any other value starts Google sign-in. Each click is then reported to the analytics
 * click tracker.
 */
package com.alvozo.app.ui.login

import android.view.View
import com.hotbuku.hotbuku.R
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import group.deny.snsauth.AuthType

class LoginClickListener(private val fragment: LoginFragment, private val type: Int) :
    View.OnClickListener {
    override fun onClick(view: View) {
        when (type) {
            0 -> {
                fragment.activity?.onBackPressedDispatcher?.onBackPressed()
            }
            1 -> {
                // Needs mLoadingDialog to be set already; LoginFragment assigns it in
                // onViewCreated before it attaches these listeners.
                fragment.mLoadingDialog.setMessage(fragment.getString(R.string.sign_in_signing))
                fragment.mLoadingDialog.show()
                fragment.snsAuthHelper.startLogin(AuthType.AUTH_TYPE_FACEBOOK)
            }
            2 -> {
                fragment.mLoadingDialog.setMessage(fragment.getString(R.string.sign_in_signing))
                fragment.mLoadingDialog.show()
                fragment.snsAuthHelper.startLogin(AuthType.AUTH_TYPE_LINE)
            }
            else -> {
                fragment.mLoadingDialog.setMessage(fragment.getString(R.string.sign_in_signing))
                fragment.mLoadingDialog.show()
                fragment.snsAuthHelper.startLogin(AuthType.AUTH_TYPE_GOOGLE)
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }
}
