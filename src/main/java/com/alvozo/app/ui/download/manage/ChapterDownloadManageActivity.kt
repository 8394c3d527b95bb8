/*
 * Shows the download manager fragment full-screen and passes it the book id from the launching
 * intent, which falls back to NO_VALUE when the extra is absent.
 */
package com.alvozo.app.ui.download.manage

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.download2.DownloadManageFragment
import com.alvozo.app.BaseActivity
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppViewScreen

@SensorsDataIgnoreTrackAppViewScreen
class ChapterDownloadManageActivity : BaseActivity() {
    companion object {
        const val NO_VALUE = 0

        /** Opens the downloads of every book (no book id), as the library's download list does. */
        fun start(context: Context) {
            context.startActivity(Intent(context, ChapterDownloadManageActivity::class.java).putExtra("book_id", NO_VALUE))
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val bookId = intent.getIntExtra("book_id", NO_VALUE)
        val fragment = DownloadManageFragment().apply {
            arguments = Bundle().also {
                it.putInt("book_id", bookId)
            }
        }
        // After recreation the fragment manager restores the earlier fragment itself, so adding
        // only on a fresh start avoids a second copy. On recreation, the fragment built above is
        // simply dropped.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commit()
        }
    }
}
