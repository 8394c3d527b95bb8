package com.alvozo.app.ui.profile

import android.os.Bundle
import androidx.fragment.app.commit
import app.profile.ProfileFragment
import com.alvozo.app.BaseActivity
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppViewScreen

/** The profile screen (avatar, nickname and the other user details), held by ProfileFragment. */
@SensorsDataIgnoreTrackAppViewScreen
class ProfileActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) supportFragmentManager.commit {
            add(android.R.id.content, ProfileFragment())
        }
    }
}
