/*
 * Shows the genre screen by placing a GenreFragment over the window's whole content area.
 */
package com.alvozo.app.ui.genre

import android.os.Bundle
import androidx.fragment.app.commit
import app.genre.GenreFragment
import com.alvozo.app.BaseActivity
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppViewScreen

@SensorsDataIgnoreTrackAppViewScreen   //屏蔽掉自动采集AppViewScreen事件
class GenreActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Only on first creation: after recreation the fragment manager restores the existing
        // fragment, and replacing it again would drop that fragment's state.
        if (savedInstanceState == null) supportFragmentManager.commit {
            replace(android.R.id.content, GenreFragment())
        }
    }
}
