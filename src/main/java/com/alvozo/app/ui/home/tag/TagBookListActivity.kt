package com.alvozo.app.ui.home.tag

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.commit
import app.media2.TagBookListFragment
import com.alvozo.app.BaseActivity
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppViewScreen

@SensorsDataIgnoreTrackAppViewScreen
class TagBookListActivity : BaseActivity(){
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
        fragmentManager.commit {
            add(android.R.id.content, TagBookListFragment().apply {
                arguments = bundleOf(
                    "keyword" to keyword,
                    "section_id" to sectionId,
                )
            })
        }
    }
}
