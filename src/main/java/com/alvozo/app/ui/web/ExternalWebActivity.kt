/*
 * Hosts a single ExternalWebFragment tagged "ExternalWebFragment", built from a url taken from the
 * launching intent, and passes activity results on to it.
 */
package com.alvozo.app.ui.web

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.alvozo.app.BaseActivity
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppViewScreen
import app.helpers.AppHelpers

@SensorsDataIgnoreTrackAppViewScreen
class ExternalWebActivity : BaseActivity() {

    companion object {
        const val REQUEST_CODE = 0

        /** Opens url in this activity, as the "url" extra onCreate reads. */
        fun start(context: Context, url: String) {
            context.startActivity(Intent(context, ExternalWebActivity::class.java).putExtra("url", url))
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results are passed on only when the tagged fragment exists and is an
        // ExternalWebFragment.
        val target = supportFragmentManager.findFragmentByTag("ExternalWebFragment") ?: return
        if(target is ExternalWebFragment) {
            target.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // After recreation the fragment manager already holds the fragment, so adding it again
        // would stack a duplicate.
        if (supportFragmentManager.findFragmentByTag("ExternalWebFragment")?.isAdded == true) {
            return
        }
        // If the intent has data, only its url query parameter counts, falling back to "" even
        // when the extra is set; without data, the extra is used, falling back to "".
        var url = intent.data?.run {getQueryParameter("url") ?: "" } ?: intent.getStringExtra("url") ?: ""
        // The title bar is hidden only when titlebar is exactly "hide"; a missing parameter gives
        // null, which keeps it shown.
        val titlebar = Uri.parse(url).getQueryParameter("titlebar")
         //获取书籍id source_book_id
        val sourceBookId=Uri.parse(url).getQueryParameter("source_book_id")?:"0"
            //生成fragment
            supportFragmentManager.beginTransaction().add(
                android.R.id.content,
                AppHelpers.newExternalWebFragment(4,url,sourceBookId , titlebar != "hide"),
                "ExternalWebFragment"
            ).commit()

    }





}
