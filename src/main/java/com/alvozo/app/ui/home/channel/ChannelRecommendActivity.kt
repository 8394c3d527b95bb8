/*
 * Shows recommendations for one channel. The id comes either from a deep link path or from a
 * "channel_id" extra that is already set. The path is parsed before the restore check, so the
 * extra is refreshed on every creation. The fragment itself is added only on a first start.
 */
package com.alvozo.app.ui.home.channel

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import com.alvozo.app.BaseActivity
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppViewScreen
import app.channel.recommend.ChannelRecommendFragment
import java.util.regex.Matcher
import java.util.regex.Pattern

@SensorsDataIgnoreTrackAppViewScreen
class ChannelRecommendActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A deep link path like /channel/123 carries the channel id
        intent.data?.let {
            val regexStr = "/channel/(\\d+)"
            val pattern: Pattern = Pattern.compile(regexStr)
            val matcher: Matcher = pattern.matcher(intent.data?.path ?: "")
            // find() matches anywhere in the path, so /x/channel/42/more also yields "42". With no
            // match, any existing extra is kept.
            if (matcher.find()) {
                intent.putExtra("channel_id", matcher.group(1))
            }
        }

        // After recreation the fragment manager restores the earlier fragment, so adding another
        // one would stack a second copy.
        if (savedInstanceState != null) return
        val fragmentManager: FragmentManager = supportFragmentManager
        val transaction: FragmentTransaction = fragmentManager.beginTransaction()
        transaction.add(android.R.id.content, ChannelRecommendFragment().apply {
            // With no link and no extra, the fragment gets an empty string, never null.
            arguments = bundleOf("channel_id" to (intent.getStringExtra("channel_id") ?: ""))
        }, null)
        transaction.commit()
    }
}
