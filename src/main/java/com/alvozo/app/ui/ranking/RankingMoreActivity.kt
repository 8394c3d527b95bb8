/*
 * Shows a RankingFragment filling the window and hands it a rank id. The id comes from the
 * "rank_id" intent extra, or from a /ranking/{id} path when the intent carries a data URI.
 */
package com.alvozo.app.ui.ranking

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.commit
import com.alvozo.app.BaseActivity

class RankingMoreActivity : BaseActivity() {

    //榜单id，取自intent的rank_id，或深链接路径 /ranking/{id}
    var rankId: Int = 0
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isDarkTheme = true
        // When a data URI is present, the extra is ignored even if it is set.
        if (intent.data == null) {
            rankId = intent.getIntExtra("rank_id", 0)
        } else {
            intent.data?.apply {
                // For example, "/ranking/42/x" gives 42, while "/ranking/abc" gives 0; a null path
                // becomes "", which never matches, so rankId stays 0.
                Regex("/ranking/([^/]+)").toPattern().matcher(this.path ?: "").run {
                    if (find()) {
                        rankId = this.group(1)?.toIntOrNull() ?: 0
                    }
                }
            }
        }

        // Runs on every onCreate, including recreation, so the content container gets a fresh
        // fragment each time.
        supportFragmentManager.commit {
            replace(
                android.R.id.content,
                RankingFragment().apply {
                    arguments = bundleOf(
                        "rank_id" to this@RankingMoreActivity.rankId
                    )
                }
            )
        }
    }

}
