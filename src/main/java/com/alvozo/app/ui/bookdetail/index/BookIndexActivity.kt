/*
 * Hosts a BookIndexFragment as the entire screen content and copies the "book_id" intent extra
 * into the fragment's arguments.
 */
package com.alvozo.app.ui.bookdetail.index

import android.os.Bundle
import androidx.fragment.app.commit
import com.alvozo.app.BaseActivity
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppViewScreen

@SensorsDataIgnoreTrackAppViewScreen
class BookIndexActivity : BaseActivity() {

    companion object {
        const val defaultPosition = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The fragment is added only on first creation. After recreation the fragment manager
        // restores it, so adding it again would stack a duplicate.
        if (savedInstanceState == null) supportFragmentManager.commit {
            val bookId = intent.getStringExtra("book_id") ?: ""
            val fragment = BookIndexFragment().apply {
                arguments = Bundle().apply {
                    putString("book_id", bookId)
                }
            }
            add(android.R.id.content, fragment, null)
        }
    }

}
