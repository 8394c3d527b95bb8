/*
 * Shows a GiftWallFragment over the whole content area and passes the intent's "book_id" extra to
 * it as an argument.
 */
package com.alvozo.app.ui.gift.giftwall

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.commit
import com.alvozo.app.BaseActivity
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppViewScreen

@SensorsDataIgnoreTrackAppViewScreen
class GiftWallActivity : BaseActivity() {

    companion object {
        const val INITIAL = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // After recreation the fragment manager restores the fragment it already holds, so adding
        // another here would stack a second copy.
        if (savedInstanceState != null) return
        val fragmentManager = supportFragmentManager
        fragmentManager.commit {
            // If the extra is missing, an empty string is passed on.
            val bookId = intent.getStringExtra("book_id") ?: ""
            add(
                android.R.id.content,
                GiftWallFragment().apply {
                    arguments = bundleOf(
                        "book_id" to bookId
                    )
                }
            )
        }
    }
}
