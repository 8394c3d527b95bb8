/*
 * Holds process-wide app settings that initCommon fills in from Android sources. It copies the
 * device id from DeviceIdentity, the channel code and media source from the "channel" preferences,
 * and the version name from the package info. It also creates the cache and export folders and
 * installs the default secondary reader settings. initCommon must finish before cachePath is read.
 */
package group.deny.alvozo.common.config

import android.content.Context
import android.content.pm.PackageManager
import app.theme.ThemeFactory
import util.dpToPx
import util.readerSettingsOf
import util.secondary
import java.io.File

object CommonConfig {

    /**
     * Being lateinit, reading this before initCommon throws an
     * UninitializedPropertyAccessException.
     */
    lateinit var cachePath: String
        private set

    var versionName = ""
        private set

    var channelCode = "1"
    var deviceId = ""
    var mediaSource = ""

    /** False once a link has set the channel (AlvozoAppCallback). */
    var isDefaultChannel = true

    var startTime: Long = 0

    /**
     * When false, initCommon skips the preferences and leaves channelCode and mediaSource at their
     * defaults.
     */
    private var channelEnabled = true

    val pendingItems = ArrayList<app.model.ForceAdConfig>()

    suspend fun initCommon(context: Context) {
        // Must run first, because sId is lateinit and is copied on the next line.
        DeviceIdentity.init(context)
        deviceId = DeviceIdentity.sId
        if (channelEnabled) {
            val sp = context.getSharedPreferences("channel", Context.MODE_PRIVATE)
            // A missing key yields "1", so only a stored value other than "1" replaces the default
            // channel.
            val fc = sp.getString("fc", "1")!!
            if (fc == "1") {
                channelCode = "1"
                if ("1" != "1") {
                    val editor = sp.edit()
                    editor.putString("fc", channelCode)
                    editor.apply()
                }
            } else {
                channelCode = fc
            }
            mediaSource = sp.getString("media_source", "")!!
        }
        try {
            val packageInfo =
                context.packageManager.getPackageInfo(context.packageName, PackageManager.GET_META_DATA)
            // Stays "" if the lookup fails or the package has no version name.
            versionName = packageInfo.versionName ?: ""
        } catch (nameNotFoundException: PackageManager.NameNotFoundException) {
            nameNotFoundException.printStackTrace()
        }
        val cacheDir = context.cacheDir
        cachePath = cacheDir.absolutePath
        val haiCache = File(cacheDir, "hai/cache")
        if (!haiCache.exists()) {
            haiCache.mkdirs()
        }
        val exportDir = File(context.filesDir, "Alvozo")
        if (!exportDir.exists()) {
            exportDir.mkdirs()
        }
        // Reader defaults are an 18dp font and 6dp line spacing, converted to pixels and truncated
        // to whole numbers.
        val newSecondary = readerSettingsOf(ThemeFactory.load(""))
        newSecondary.setFontSize(dpToPx(18f).toInt())
        newSecondary.setLineSpacing(dpToPx(6f).toInt())
        newSecondary.setBold(false)
        newSecondary.setItalic(false)
        secondary = newSecondary
    }
}
