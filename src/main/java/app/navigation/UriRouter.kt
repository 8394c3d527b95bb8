/*
 * Routes URL strings to screens. Web links open in a browser or through the in-app web opener.
 * readerlink links are rewritten to one navigator address and sent as a navigation intent to this
 * app's own package. The companion holds the path table that openUri and isValidUri consult.
 * Callers go through open, openUrl, route or openUrlWithSource, which tag the link with
 * source_page and source_book_id query parameters before openUri dispatches it.
 */
package app.navigation

import android.content.Context
import android.content.Intent
import android.net.Uri
import app.locator.ServiceLocator
import navigation.openExternalWeb

class UriRouter {
    companion object {

    /**
     * Order matters, since matchPage takes the first hit and patterns are searched for rather than
     * fully matched. With no leading anchor, "/pay$" also matches "/shop/pay", and
     * "/novel/read/12/3" hits the second rule, giving (true, false).
     */
    val pageRules = listOf(
        "/pay$".toRegex() to true,
        "/novel/read/\\d+(?:/\\d+)?$".toRegex() to false,
        "/novel/detail/\\d+$".toRegex() to false,
        "/lottery$".toRegex() to false,
        "/exchange$".toRegex() to false,
        "/notification$".toRegex() to true,
        "/notification/.*+$".toRegex() to true,
        "/genre$".toRegex() to false,
        "/ranking/.*+$".toRegex() to false,
        "/ranking$".toRegex() to false,
        "/more/\\d+$".toRegex() to false,
        "/recommend/\\d+$".toRegex() to false,
        "/discount/zone/\\d+$".toRegex() to false,
        "/search$".toRegex() to false,
        "/account/link$".toRegex() to false,
        "/settings$".toRegex() to false,
        "/account/info$".toRegex() to false,
        "/member/payment$".toRegex() to false,
        "/member/update$".toRegex() to false,
        "/novel/preview/\\d+$".toRegex() to false,
        "/tagbooks$".toRegex() to false,
        "/channel/\\d+$".toRegex() to false,
        "/library$".toRegex() to true,
        "/log/pay$".toRegex() to true,
        "/log/premium$".toRegex() to true
    )

    /**
     * The first rule whose pattern is found in path decides: (true, its flag), the flag telling
     * whether the page needs a signed-in user. A path that no rule matches gives (false, false).
     */
    fun matchPage(path: String): Pair<Boolean, Boolean> {
        val rule = pageRules.firstOrNull { it.first.containsMatchIn(path) } ?: return Pair(false, false)
        return Pair(true, rule.second)
    }

    /**
     * Whether openUri has a page for url: a web link, or an app link whose path is one of the
     * pages in pageRules.
     */
    fun isValidUri(url: String): Boolean {
        val uri = Uri.parse(url.trim())
        if (url.trim().startsWith("http")) return true
        return uri.scheme == "readerlink" && matchPage(uri.path ?: "").first
    }

    /**
     * openUrlWithSource in the form its callers use it with defaults taken by mask: bit 4 leaves
     * sourcePage at "other", bit 8 leaves source at "0".
     */
    fun openUrlWithSource(router: UriRouter, context: Context, url: String, sourcePage: String?, mask: Int): Boolean =
        router.openUrlWithSource(context, url, if (mask and 4 != 0) "other" else sourcePage ?: "other")
    }

    fun open(context: Context, url: String, sourcePage: String = "other"): Boolean =
        openUrlWithSource(context, url, sourcePage)

    fun openUrl(context: Context, url: String): Boolean = openUrlWithSource(context, url)

    fun route(context: Context, url: String, sourcePage: String = "other"): Boolean =
        openUrlWithSource(context, url, sourcePage)

    /**
     * The only false return is a signed-in page requested by a user whose level is at most zero. A
     * caught launch failure, or a scheme that is neither http nor readerlink, still returns true.
     */
    fun openUri(context: Context, uri: Uri): Boolean {
        val url = uri.toString().trim()
        if (url.startsWith("http")) {
            when {
                // Hosts "h5" and "h5cdn" are shorthand: their prefix is swapped, ignoring case,
                // for the full web address before opening.
                uri.host == "h5" -> {
                    context.openExternalWeb(url.replace("https://h5/", "https://h5.readerlink.example/v1/", true))
                }
                uri.host == "h5cdn" -> {
                    context.openExternalWeb(url.replace("https://h5cdn/", "https://h5.readerlink.example/v1/", true))
                }
                else -> {
                    try {
                        val intent = Intent(Intent.ACTION_VIEW).apply {
                            addCategory(Intent.CATEGORY_BROWSABLE)
                            addCategory(Intent.CATEGORY_DEFAULT)
                            data = Uri.parse(url)
                        }
                        context.startActivity(intent)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
            return true
        } else if (uri.scheme == "readerlink") {
            val (isPage, needAuth) = matchPage(uri.path ?: "")
            // Keeps the query but moves the link to the navigator authority. A path no rule knows
            // becomes "home", so an unknown readerlink opens the home screen instead of failing.
            val uriWithAuth = uri.buildUpon()
                .scheme("readerlink")
                .authority("navigator")
                .path(if (!isPage) "home" else uri.path ?: "")
                .build()
            // Unmatched paths carry needAuth false, so this only stops listed pages such as
            // "/library" for users without a level.
            if (needAuth && ServiceLocator.getUserLevel() <= 0) {
                return false
            }
            try {
                val intent = Intent("appvendor.intent.action.NAVIGATION").apply {
                    addCategory(Intent.CATEGORY_DEFAULT)
                    data = uriWithAuth
                    // setPackage keeps the navigation action inside this app.
                    setPackage(context.packageName)
                }
                context.startActivity(intent)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return true
        }
        return true
    }

    fun openUrlWithSource(context: Context, url: String, sourcePage: String = "other", source: String = "0"): Boolean {
        val uri = Uri.parse(url.trim())
        // An opaque URI such as "mailto:a" cannot take query parameters, so it is refused with
        // false before any change.
        if (uri.isOpaque) {
            return false
        }
        val refer = uri.getQueryParameter("refer")
        if (refer != null) {
            return openUri(context, uri.buildUpon().appendQueryParameter("source_page", refer)
                .appendQueryParameter("source_book_id", source).build())
        }
        return openUri(context, uri.buildUpon().appendQueryParameter("source_page", sourcePage)
            .appendQueryParameter("source_book_id", source).build())
    }
}
