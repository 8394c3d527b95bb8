/*
 * Acts on version-check results or matches discover channels, chosen by mType when invoked. Type 0
 * compares the server's AppVersionNew with the installed versionCode and shows one of two update
 * dialogs. Either dialog calls downloadApp with the download path when its positive action reports
 * 1. Any other type casts mView to a channel id and returns whether the given DiscoverChannel
 * carries it.
 */
package com.alvozo.app.ui.main

import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import androidx.core.content.edit
import androidx.core.os.bundleOf
import androidx.credentials.t_2
import com.hotbuku.hotbuku.R
import common.ConfirmDialogs
import app.dialog2.UpdateVersionDialog
import app.model.AppVersionNew
import app.model.DiscoverChannel
import app.net.mime.LoadResult
import app.net.mime.MimeTypeF

class VersionCheckHandler(private val mView: Any, private val mType: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = when (mType) {
        0 -> {
            val view = mView as MainActivity
            val result1 = p1 as LoadResult<*>
            // Results whose status is not MimeTypeF, or whose data is null, show nothing; type 0
            // returns Unit in every case.
            if (result1.status == MimeTypeF) {
                val appVer = result1.data as AppVersionNew?
                if (appVer != null) {
                    val updateVersion = appVer.versionCode
                    val packageManager = view.packageManager
                    // Stays 0 if the package lookup fails, so any positive server versionCode then
                    // counts as newer.
                    var versionCode = 0
                    try {
                        val packInfo: PackageInfo = packageManager.getPackageInfo(view.packageName, PackageManager.GET_META_DATA)
                        @Suppress("DEPRECATION")
                        versionCode = packInfo.versionCode
                    } catch (e: PackageManager.NameNotFoundException) {
                        e.printStackTrace()
                    }
                    // Example: server 42 against installed 40 shows a dialog; 40 against 40 shows
                    // one only when updateVersion is 1.
                    if (updateVersion > versionCode || appVer.updateVersion == 1) {
                        val isForcedUpdate = appVer.forcedUpdate == 0
                        // forcedUpdate equal to 0 leads here; every other value leads to the
                        // non-cancelable dialog below.
                        if (isForcedUpdate) {
                            val title = view.getString(R.string.discover_new_version)
                            val desc = view.getString(R.string.version_dia_desc)
                            val negStr = view.getString(R.string.version_dia_negative)
                            val posStr = view.getString(R.string.version_dia_positive)
                            val dialog = ConfirmDialogs.create(title, desc, negStr, posStr)
                            dialog.positiveAction = { status ->
                                if (status == 1) {
                                    val url = appVer.downPath
                                    view.downloadApp(url)
                                }
                            }
                            dialog.show(view.supportFragmentManager, null)
                            // Remember when the optional update was last offered
                            val preferences = t_2.c
                                ?: throw UninitializedPropertyAccessException("lateinit property mPreferences2 has not been initialized")
                            // The null check throws UninitializedPropertyAccessException only
                            // after the dialog is already shown, and then no time is written.
                            preferences.edit {
                                putLong("version_check_time", System.currentTimeMillis())
                            }
                        } else {
                            val title = view.getString(R.string.discover_new_version)
                            val desc = view.getString(R.string.version_dia_desc_forced)
                            val negStr = view.getString(R.string.version_dia_negative_forced)
                            val posStr = view.getString(R.string.version_dia_positive)
                            val dialog = UpdateVersionDialog()
                            dialog.arguments = bundleOf(
                                "dia_title" to title,
                                "dia_desc" to desc,
                                "dia_negative" to negStr,
                                "dia_positive" to posStr,
                                "dia_dismiss" to false
                            )
                            // Declining finishes the activity.
                            dialog.negativeAction = { view.finish() }
                            dialog.positiveAction = { status ->
                                if (status == 1) {
                                    val url = appVer.downPath
                                    view.downloadApp(url)
                                }
                            }
                            // With cancel disabled, back presses and outside taps do not dismiss
                            // it, leaving only the two buttons.
                            dialog.isCancelable = false
                            dialog.show(view.supportFragmentManager, null)
                        }
                    }
                }
            }
            Unit
        }

        else -> {
            val dcId = mView as String
            // Returns true only for a channel whose channelId equals dcId; a p1 that is not a
            // DiscoverChannel throws ClassCastException.
            dcId == (p1 as DiscoverChannel).channelId
        }
    }
}
