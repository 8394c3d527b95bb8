/*
 * Shows TagBookListFragment for a keyword and an optional section id. When the activity is opened
 * with a data URI, both values come from its query parameters; otherwise they come from the extras
 * that start puts. A missing keyword becomes empty, while the section id may stay null.
 */
package com.alvozo.app.ui.home.tag

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.commit
import app.media2.TagBookListFragment
import com.alvozo.app.BaseActivity
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppViewScreen

@SensorsDataIgnoreTrackAppViewScreen
class TagBookListActivity : BaseActivity(){
    companion object {
        /** Opens the books of tag keyword in section sectionId, the extras onCreate reads. */
        @JvmStatic
        fun start(context: Context, keyword: String, sectionId: String?) {
            context.startActivity(
                Intent(context, TagBookListActivity::class.java)
                    .putExtra("keyword", keyword)
                    .putExtra("section_id", sectionId)
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // 有 URL data 时从 data 中获取关键字与 section_id, 否则从 Intent 中获取
        val keyword = (if (intent.data == null) {
            intent.getStringExtra("keyword")
        } else {
            intent.data?.getQueryParameter("keyword")
        }) ?: ""

        val sectionId = if (intent.data == null) {
            intent.getStringExtra("section_id")
        } else {
            intent.data?.getQueryParameter("section_id")
        }

        val fragmentManager = supportFragmentManager
        // The fragment is added only on first creation; after recreation the fragment manager
        // restores it.
        if (savedInstanceState == null) fragmentManager.commit {
            add(android.R.id.content, TagBookListFragment().apply {
                arguments = bundleOf(
                    "keyword" to keyword,
                    "section_id" to sectionId,
                )
            })
        }
    }
}
