/*
 * Opens a book detail screen from either a deep link or an explicit intent and hosts
 * BookDetailFragment full screen. Either way, onCreate first fills bookId, sourcePage, recommendId
 * and rankType from the incoming intent. It then hands all four to the fragment as arguments, on
 * first creation only.
 */
package com.alvozo.app.ui.bookdetail

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle

import androidx.core.os.bundleOf

import com.alvozo.app.BaseActivity
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppViewScreen

import java.util.regex.Pattern

@SensorsDataIgnoreTrackAppViewScreen
class BookDetailActivity : BaseActivity() {
    companion object {
        const val DEFAULT_VALUE = 0

        /** Opens the detail of bookId; recommendId names the recommendation it was picked from. */
        @JvmStatic
        fun start(context: Context, bookId: String, recommendId: Int) {
            context.startActivity(
                Intent(context, BookDetailActivity::class.java)
                    .putExtra("book_id", bookId)
                    .putExtra("recommend_id", recommendId)
            )
        }
    }

    var bookId = "0"
    var recommendId = 0
    var sourcePage = "other"
    var rankType = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val data: Uri? = intent.data
        // A link carries only the book id and source_page, so recommendId stays 0 and rankType
        // stays empty.
        if (data != null) { //链接跳转
            val matcher =
                Pattern.compile("/novel/detail/(\\d+)").matcher(data.toString())
            if (matcher.find()) {
                bookId = matcher.group(1) ?: "" // 书籍id
            }
            // Without source_page in the link, sourcePage keeps its default "other".
            data.getQueryParameter("source_page")?.let {
                sourcePage = it
            }
        } else { //正常跳转
            bookId = intent.getStringExtra("book_id") ?: "0"
            // Unlike the link path, a missing extra here gives an empty source page rather than
            // "other".
            sourcePage = intent.getStringExtra("source_page") ?: ""
            recommendId = intent.getIntExtra("recommend_id", DEFAULT_VALUE)
            rankType = intent.getStringExtra("rank_type") ?: ""
        }

        // This runs only on the first onCreate; on recreation the restored fragment is kept.
        if (savedInstanceState == null) supportFragmentManager.beginTransaction()
            .replace(
                android.R.id.content, BookDetailFragment().apply {
                    arguments = bundleOf(
                        "book_id" to this@BookDetailActivity.bookId,
                        "source_page" to sourcePage
                    ).apply {
                        putInt("recommend_id", recommendId)
                        putString("rank_type", rankType)
                    }
                })
            .commit()
    }
}
