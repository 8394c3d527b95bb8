/*
 * Hosts TopFansFragment full screen, forwarding the book id extra to it as an argument.
 */
package com.alvozo.app.ui.bookdetail.topfans

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.commitNow
import com.alvozo.app.BaseActivity
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppViewScreen

@SensorsDataIgnoreTrackAppViewScreen
class TopFansActivity : BaseActivity() {
    companion object {
        const val NO_FLAGS=0
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // On recreation the fragment manager restores the fragment itself, so adding here only on
        // first creation avoids a duplicate. commitNow adds it synchronously.
        if (savedInstanceState == null) supportFragmentManager.commitNow {
            // A missing extra is passed on as an empty string, not null.
            val bookId = intent.getStringExtra("book_id") ?: ""
            val bundle = bundleOf("book_id" to bookId)

            val fragment = TopFansFragment().apply {
                arguments = bundle
            }
            add(android.R.id.content, fragment)
        }
    }
}
