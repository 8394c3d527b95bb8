/*
 * Opens the rewards screen as a single RewardsFragment filling the content view. It passes the
 * intent's data path, a visible title and any book id to the fragment as arguments.
 */
package com.alvozo.app.ui.rewards

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.os.bundleOf
import com.alvozo.app.BaseActivity
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppViewScreen

@SensorsDataIgnoreTrackAppViewScreen
class RewardsActivity: BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        customized = true
        // Result 1001 is set first, so the caller gets it however the activity closes.
        setResult(1001, Intent())
        // The path is empty when the intent has no data URI; the fragment opens the exchange tab
        // only for "/exchange".
        val path = intent.data?.path ?: ""
        val transaction = supportFragmentManager.beginTransaction()
        if (savedInstanceState == null) transaction.replace(
            android.R.id.content,
            RewardsFragment().apply {
                arguments = bundleOf(
                    "path" to path, "showTitle" to true,
                    "book_id" to intent.getStringExtra("book_id")
                )
            },
            null
        )
        transaction.commit()
    }

    companion object {
        /** The reward center for a book: the id goes as the "book_id" extra that onCreate hands on. */
        fun newIntent(context: Context, bookId: String?): Intent =
            Intent(context, RewardsActivity::class.java).putExtra("book_id", bookId)
    }
}
