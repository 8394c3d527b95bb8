/*
 * Hosts the reader's end page: reads the book id from the launching intent and places an
 * EndFragment carrying that id as the content view.
 */
package com.alvozo.app.ui.reader.end

import android.os.Bundle
import androidx.fragment.app.commit
import com.alvozo.app.BaseActivity
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppViewScreen

@SensorsDataIgnoreTrackAppViewScreen
class EndActivity : BaseActivity() {

    var bookId = 0
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Falls back to -1 when the intent has no "book_id" extra.
        bookId = intent.getIntExtra("book_id", -1)
        // Only on first creation; after recreation the fragment manager restores the existing
        // fragment, and adding it again would stack a second copy.
        if (savedInstanceState == null) supportFragmentManager.commit {
            add(android.R.id.content, EndFragment().also {
                it.arguments = Bundle().also {
                    it.putInt("book_id", bookId)
                }
            })
        }
    }
}
