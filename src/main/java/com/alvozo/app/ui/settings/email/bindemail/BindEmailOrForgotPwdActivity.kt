/*
 * Hosts BindEmailFragment for binding an e-mail address or resetting a password, with an
 * EmailViewModel whose emailState the back button reads and resets. The launch intent's
 * type_key_code_type extra, which defaults to bind, is passed on to the fragment as its argument.
 */
package com.alvozo.app.ui.settings.email.bindemail

import android.os.Bundle
import androidx.fragment.app.commit
import androidx.lifecycle.ViewModelProvider
import app.email.BindEmailFragment
import app.email.EmailViewModel
import com.alvozo.app.BaseActivity
import com.alvozo.app.ViewModelFactory
import com.alvozo.app.ui.settings.email.EmailState
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppViewScreen

@SensorsDataIgnoreTrackAppViewScreen
class BindEmailOrForgotPwdActivity : BaseActivity() {

    private var bindType: String = "bind"
    companion object {
        const val DEFAULT_MODE = 0
    }

    lateinit var mViewModel: EmailViewModel

    override fun onBackPressed() {
        // Back leaves the screen only from the e-mail step; from code or password entry, it
        // returns to the e-mail step instead.
        if (mViewModel.emailState.value == EmailState.INPUT_EMAIL) {
            super.onBackPressed()
        } else {
            mViewModel.emailState.value = EmailState.INPUT_EMAIL
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mViewModel = ViewModelProvider(
            this,
            ViewModelFactory(25),
        )[EmailViewModel::class.java]
        bindType = intent.getStringExtra("type_key_code_type") ?: "bind"
        // The fragment is added only on first creation: after recreation the fragment manager
        // restores it, and adding it again would stack a second copy.
        if (savedInstanceState == null) supportFragmentManager.commit {
            add(android.R.id.content, BindEmailFragment().apply {
                arguments = Bundle().apply { putString("type_key_code_type", bindType) }
            }, null)
        }
    }
}
