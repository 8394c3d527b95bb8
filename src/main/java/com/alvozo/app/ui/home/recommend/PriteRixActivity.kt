/*
 * Hosts PriteRixFragment and hands it an integer recommend_id. A deep link path such as
 * /recommend/7 gives 7; otherwise the launch extra is used, and -1 when neither exists. The intent
 * extra is rewritten before the fragment's arguments are built from it.
 */
package com.alvozo.app.ui.home.recommend

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.commit
import app.priterix.PriteRixFragment
import com.alvozo.app.BaseActivity
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppViewScreen

@SensorsDataIgnoreTrackAppViewScreen
class PriteRixActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // --------------------------------------------------------
        // 把 http://…/recommend/7 形式的 URL 里的 id 抽出来
        // --------------------------------------------------------
        intent.data?.let { data ->
            val regex = Regex("/recommend/(\\d+)").toPattern()
            // A null path is matched as empty text and so never matches.
            val matcher = regex.matcher(data.path ?: "")
            if (matcher.find()) {
                // The path id overrides the extra. Digit runs beyond Int range, such as
                // 9999999999, fall back to the extra.
                intent.putExtra(
                    "recommend_id",
                    matcher.group(1)?.toIntOrNull() ?: intent.getIntExtra("recommend_id", -1),
                )
            }
        }

        // The fragment is added only on first creation, and a restored fragment keeps its
        // arguments.
        if (savedInstanceState == null) supportFragmentManager.commit {
            add(android.R.id.content, PriteRixFragment().apply {
                // The value is read with getIntExtra, so an extra stored under a non-int type also
                // gives -1.
                arguments = bundleOf("recommend_id" to intent.getIntExtra("recommend_id", -1))
            })
        }
    }
}
