/*
 * Hosts ChangeEmailFragment directly in the window's content view, and steps its view model's
 * state back from the code step to the e-mail inputs when back is pressed.
 */
package com.alvozo.app.ui.settings.email.changeemail

import android.os.Bundle
import androidx.fragment.app.commit
import app.emailbind.ChangeEmailFragment
import com.alvozo.app.BaseActivity
import com.alvozo.app.ui.settings.email.EmailState
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppViewScreen

/** The change-email screen, held by ChangeEmailFragment. */
@SensorsDataIgnoreTrackAppViewScreen
class ChangeEmailActivity : BaseActivity() {

    /**
     * Set in onCreate, before any back press can reach onBackPressed.
     */
    private lateinit var fragment: ChangeEmailFragment

    /**
     * Back from the code step returns to the e-mail inputs instead of closing the screen.
     */
    override fun onBackPressed() {
        val state = fragment.viewModel.stateLiveData
        if (state.value == EmailState.VERIFY_CODE) {
            state.value = EmailState.INPUT_EMAIL
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // After recreation the fragment manager has already put the old fragment back, so adding a
        // new one would stack a second copy over it.
        val restored = supportFragmentManager.findFragmentById(android.R.id.content) as? ChangeEmailFragment
        if (restored != null) {
            fragment = restored
        } else {
            fragment = ChangeEmailFragment()
            supportFragmentManager.commit {
                add(android.R.id.content, fragment, null)
            }
        }
    }
}
