package app.book.query

import androidx.credentials.t_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.p

/**
 * Fires VAST tracking [urls] through the ad SDK's event [tracker] under the name the DAO helper
 * calls it by (category 2); the tracker is the ad stand-in's, which records nothing anywhere.
 */
@Suppress("UNUSED_PARAMETER")
fun t_2.a(tracker: p, urls: List<String>, errorCode: Any?, kind: Int) {
}
