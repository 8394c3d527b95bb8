/*
 * Hosts RecommendMoreFragment over the whole content area and passes it a tj_id string. The id
 * comes from a deep link path such as /more/1901 when one matches, or else from the launching
 * extra. The path is parsed first so the fragment reads the overwritten extra.
 */
package com.alvozo.app.ui.home.more

import android.os.Bundle
import androidx.fragment.app.commit
import app.recommend.RecommendMoreFragment
import com.alvozo.app.BaseActivity
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppViewScreen

@SensorsDataIgnoreTrackAppViewScreen
class HomeMoreActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // --------------------------------------------------------
        // 把 http://…/more/1901 形式的 URL 解析出 tj_id 参数
        // --------------------------------------------------------
        intent.data?.let { data ->
            val regex = Regex("/more/(\\d+)").toPattern()
            // A null path is matched as empty text, which never matches.
            val matcher = regex.matcher(data.path ?: "")
            // find matches anywhere in the path, so /x/more/1901/y still gives "1901".
            if (matcher.find()) {
                intent.putExtra("tj_id", matcher.group(1) ?: intent.getStringExtra("tj_id"))
            }
        }

        // 把参数传给 Fragment
        if (savedInstanceState == null) supportFragmentManager.commit {
            // The fragment is added only on first creation; after recreation the fragment manager
            // restores it.
            add(android.R.id.content, RecommendMoreFragment().apply {
                arguments = Bundle().apply { putString("tj_id", intent.getStringExtra("tj_id") ?: "") }
            })
        }
    }
}
