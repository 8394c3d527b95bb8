/*
 * Hosts a GenreMoreFragment full-screen, passing the launch intent's title and group_id extras on
 * as fragment arguments, with missing extras sent as empty strings.
 */
package com.alvozo.app.ui.genre.more

import android.os.Bundle
import com.alvozo.app.BaseActivity
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppViewScreen
import app.genre.filter.GenreMoreFragment

@SensorsDataIgnoreTrackAppViewScreen
class GenreMoreActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // On recreation the fragment manager restores the fragment added earlier, so adding
        // another would stack a duplicate over it.
        if (savedInstanceState != null) return
        val manager = supportFragmentManager
        val transaction = manager.beginTransaction()
        val title = intent.getStringExtra("title") ?: ""
        val groupId = intent.getStringExtra("group_id") ?: ""
        val fragment = GenreMoreFragment().apply {
            arguments = Bundle().apply {
                putString("title", title)
                putString("group_id", groupId)
            }
        }
        transaction.add(android.R.id.content, fragment, null)
        transaction.commit()
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
