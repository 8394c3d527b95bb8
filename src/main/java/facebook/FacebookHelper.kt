package facebook

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build

/** Whether the Facebook app is on the device, and the user agent the SDK set-up reports. */
object FacebookHelper {
    var userAgent = ""

    fun isFacebookAppInstalled(context: Context): Boolean = try {
        context.packageManager.getPackageInfo("com.facebook.katana", 0)
        true
    } catch (e: PackageManager.NameNotFoundException) {
        false
    }

    fun isFacebookInstalled(context: Context): Boolean = isFacebookAppInstalled(context)

    fun buildUserAgent(context: Context, appId: String) {
        userAgent = "${context.packageName}/$appId (Android ${Build.VERSION.RELEASE}; ${Build.MODEL})"
    }
}
