package com.alvozo.app.ui.settings

import android.content.Context
import android.view.View
import android.widget.Toast
import app.common.util.AppUtils
import app.net.mime.ErrorState
import app.net.mime.LoadResult
import com.hotbuku.hotbuku.R

/*
 * The settings screen's progress and error display, under the names the screen calls: the update
 * check's spinner and a failed result's hint.
 */
fun View.showProgress() {
    findViewById<View>(R.id.settings_check_update_progress)?.visibility = View.VISIBLE
}

fun View.hideProgress() {
    findViewById<View>(R.id.settings_check_update_progress)?.visibility = View.GONE
}

/** A failed result (a LoadResult in ErrorState) shows its hint as a toast; anything else shows nothing. */
fun Context.showErrorWhenFailed(result: Any?) {
    val state = (result as? LoadResult<*>)?.state as? ErrorState ?: return
    Toast.makeText(this, AppUtils.getErrorHint(this, state.code, state.desc), Toast.LENGTH_SHORT).show()
}
