/*
 * Hosts the comment screen as a single fragment placed in the content view. On back, it tells the
 * caller whether that fragment was loading more comments.
 */
package com.alvozo.app.ui.comment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.core.app.ActivityCompat
import androidx.fragment.app.Fragment
import com.alvozo.app.BaseActivity
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppViewScreen

@SensorsDataIgnoreTrackAppViewScreen
class CommentActivity : BaseActivity() {

    /**
     * Uses the fragment that the fragment manager restored after recreation, and only otherwise
     * builds a new CommentFragment with the intent's extras as its arguments.
     */
    private val fragment: Fragment by lazy {
        supportFragmentManager.findFragmentById(android.R.id.content)
            ?: CommentFragment().apply { arguments = intent.extras }
    }

    companion object{
        const val FLAG = 0
    }

    override fun onBackPressed() {
        fragment.let { it ->
            val intent = Intent()
            // The content fragment must be a CommentFragment; its loadingMore value is returned as
            // "refresh_comment" with RESULT_OK.
            intent.putExtra("refresh_comment", (it as CommentFragment).loadingMore)
            it.requireActivity()
                .setResult(Activity.RESULT_OK, intent)
            ActivityCompat.finishAfterTransition(it.requireActivity())
        }
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // After recreation the manager already holds the restored fragment, so the fragment is
        // added only on a first start.
        if (savedInstanceState == null) supportFragmentManager.run {
            beginTransaction().let {
                it.add(android.R.id.content, fragment, null)
                it.commit()
            }
        }
    }
}
