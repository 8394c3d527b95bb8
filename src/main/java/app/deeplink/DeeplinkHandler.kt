/*
 * Handles two callbacks: a deferred deep link from the Adjust SDK and a success from a Play
 * services task. For the deep link, the click parameters are saved to preferences, reported in a
 * tracking event and then handed to a DeeplinkCallback. For the task success, the enabled flag is
 * recorded in default shared preferences. Which callback an instance can serve depends on its
 * constructor, because target holds either a Context or the callback and each method casts it.
 */
package app.deeplink

import android.content.Context
import android.content.res.Resources
import android.net.Uri
import androidx.credentials.t_2
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustEvent
import com.adjust.sdk.OnDeferredDeeplinkResponseListener
import com.google.android.gms.tasks.OnSuccessListener
import com.alvozo.app.DeeplinkCallback
import java.nio.charset.StandardCharsets
import java.security.MessageDigest
import java.util.Locale
import java.util.Objects
import androidx.preference.PreferenceManager

public class DeeplinkHandler : OnDeferredDeeplinkResponseListener, OnSuccessListener<Void> {
    // A Context for the success listener, a DeeplinkCallback for the deeplink listener.
    @JvmField
    public val target: Any

    @JvmField
    public val enabled: Boolean

    /**
     * Builds an instance that only onSuccess can use; calling launchReceivedDeeplink on it fails
     * the cast to DeeplinkCallback.
     */
    public constructor(context: Context, enabled: Boolean) {
        this.target = context
        this.enabled = enabled
    }

    /**
     * Builds an instance that only launchReceivedDeeplink can use; calling onSuccess on it fails
     * the cast to Context.
     */
    public constructor(enabled: Boolean, callback: DeeplinkCallback) {
        this.enabled = enabled
        this.target = callback
    }

    /**
     * Each return is false, so the SDK is not asked to open the URL itself. The link reaches the
     * app only through the callback, and only when enabled is true.
     */
    public override fun launchReceivedDeeplink(url: Uri): Boolean {
        val callback = target as DeeplinkCallback
        Objects.toString(url)
        val absolute = url.isAbsolute
        val enabled = this.enabled
        if (absolute) {
            val deepLinkValue = url.getQueryParameter("deep_link_value")
            val fbclid = url.getQueryParameter("fbclid")
            val fbp = url.getQueryParameter("fbpid")
            // Builds fbc from fbclid and the current time in milliseconds: for example, fbclid abc
            // at 1000 ms gives fb.1.1000.abc. A blank or missing fbclid leaves fbc null.
            val fbc = if (!fbclid.isNullOrBlank()) {
                "fb.1.${System.currentTimeMillis()}.$fbclid"
            } else {
                null
            }
            // The fbc and fbp values are saved whether or not enabled is set. A null holder
            // throws, and nothing in this method catches the exception.
            if (!fbc.isNullOrBlank()) {
                val preferences = t_2.b
                    ?: throw UninitializedPropertyAccessException("lateinit property mPreferences has not been initialized")
                preferences.edit().putString("fbc", fbc).apply()
            }
            if (!fbp.isNullOrBlank()) {
                val preferences = t_2.b
                    ?: throw UninitializedPropertyAccessException("lateinit property mPreferences has not been initialized")
                preferences.edit().putString("fbp", fbp).apply()
            }
            // Tracking and forwarding happen only when enabled is true; otherwise the method ends
            // after storing the values.
            if (enabled) {
                val locale = Resources.getSystem().configuration.locales[0]
                val country = locale.country
                val event = AdjustEvent("ADJUST_EVENT_TOKEN")
                if (!country.isBlank()) {
                    // The country is sent as a lowercase SHA-256 hex digest.
                    val normalized = country.trim().lowercase(Locale.ROOT)
                    val digest = MessageDigest.getInstance("SHA-256")
                        .digest(normalized.toByteArray(StandardCharsets.UTF_8))
                    // The format %02x turns each digest byte into two hex digits and treats
                    // negative bytes as unsigned, so -1 gives ff and 10 gives 0a. The 32-byte
                    // digest therefore becomes 64 characters.
                    event.addPartnerParameter("country", digest.joinToString("") { "%02x".format(it) })
                }
                if (!fbc.isNullOrBlank()) {
                    event.addPartnerParameter("fbc", fbc)
                }
                if (!fbp.isNullOrBlank()) {
                    event.addPartnerParameter("fbp", fbp)
                }
                Adjust.trackEvent(event)
                // Before deep_link_value goes to the callback, ddl_type=19000 and
                // auto_add_library=true are appended to its query. A blank or missing value means
                // nothing is forwarded.
                if (!deepLinkValue.isNullOrBlank()) {
                    val link = Uri.parse(deepLinkValue).buildUpon()
                        .appendQueryParameter("ddl_type", "19000")
                        .appendQueryParameter("auto_add_library", "true")
                        .build()
                    callback.invoke(link)
                    return false
                }
            }
            return false
        }
        // Only non-absolute URLs reach this branch. Any exception thrown inside is swallowed by
        // runCatching, and the method still returns false.
        runCatching {
            val link = Uri.parse(url.toString())
            Objects.toString(link)
            if (enabled && link.isAbsolute) {
                callback.invoke(link)
            }
        }
        return false
    }

    /**
     * Stores enabled under proxy_retention. The apply call writes asynchronously, and the task
     * result is ignored.
     */
    public override fun onSuccess(result: Void?) {
        val context = target as Context
        val editor = PreferenceManager.getDefaultSharedPreferences(context).edit()
        editor.putBoolean("proxy_retention", enabled)
        editor.apply()
    }
}
