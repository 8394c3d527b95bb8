/*
 * Routes URIs to in-app screens or to outside apps, and builds the rules dialog with its
 * arguments. routeUri is the core: http links whose host is h5 or h5cdn are wrapped into a
 * navigator "act" URI carrying the page as a url parameter, other http hosts go out as a browsable
 * ACTION_VIEW intent, and URIs with the matched scheme are checked against UriRouter.pageRules to
 * choose a navigator path. openWebUrl adds source_page and source_book_id parameters before
 * calling routeUri. In-app intents use the NAVIGATION action limited to this app's package, so
 * only its own activities can receive them.
 */
package app.media2

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import app.navigation.UriRouter
import app.dialog2.RulesDialog

open class CodecRouter {
    /** Opens [link]'s screen through the app's router; false when no route takes it. */
    fun openDeeplink(context: android.content.Context, link: String): Boolean =
        app.navigation.UriRouter().open(context, link)

    companion object {
        /** The rules dialog of the given kind; content, when given, is the text it shows. */
        @JvmStatic
        fun newRuleDialog(type: Int, content: String?): app.dialog2.RulesDialog =
            app.dialog2.RulesDialog().apply {
                arguments = android.os.Bundle().apply {
                    putInt("type", type)
                    putString("content", content)
                }
            }

        @JvmStatic
        fun createRulesDialog(flags: Int, description: String?): RulesDialog {
            // Bit value 2 drops the description: flags 3 gives 3 and 2 = 2, so desc is null; flags
            // 1 gives 0, so description is kept.
            val desc = if ((flags and 2) != 0) null else description
            val dialog = RulesDialog()
            val args = Bundle()
            // The title is always null here, and the keys are rule_title and rule_desc rather than
            // the type and content keys written by newRuleDialog.
            args.putString("rule_title", null)
            args.putString("rule_desc", desc)
            dialog.arguments = args
            return dialog
        }

        @JvmStatic
        fun routeUri(context: Context, data: Uri): Boolean {
            // The trimmed string drives the prefix test and text replacement, while host, scheme
            // and path come from the parsed data.
            val uriStr = data.toString().trim()

            // The "http" prefix matches both http and https links.
            if (uriStr.startsWith("http")) {

                if (data.host == "h5") {

                    val uri = uriStr.replace("https://h5/", "v1/", true)
                    try {
                        // appendQueryParameter encodes the value, so slashes in the rewritten page
                        // survive as one parameter.
                        val newUri = Uri.Builder()
                            .scheme("")
                            .authority("navigator")
                            .path("act")
                            .appendQueryParameter("url", uri)
                            .build()
                        val intent = Intent("elritix.intent.action.NAVIGATION")
                        intent.addCategory(Intent.CATEGORY_DEFAULT)
                        intent.data = newUri
                        intent.setPackage(context.packageName)
                        context.startActivity(intent)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    return true

                } else if (data.host == "h5cdn") {

                    // Same handling as the h5 branch, with the h5cdn prefix stripped instead.
                    val uri = uriStr.replace("https://h5cdn/", "v1/", true)

                    try {
                        val newUri = Uri.Builder()
                            .scheme("")
                            .authority("navigator")
                            .path("act")
                            .appendQueryParameter("url", uri)
                            .build()
                        val intent = Intent("elritix.intent.action.NAVIGATION")
                        intent.addCategory(Intent.CATEGORY_DEFAULT)
                        intent.data = newUri
                        intent.setPackage(context.packageName)
                        context.startActivity(intent)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                    return true

                } else {
                    try {
                        // No package is set, so any installed app that handles the link, such as a
                        // browser, may open it.
                        val intent = Intent(Intent.ACTION_VIEW)
                        intent.addCategory(Intent.CATEGORY_BROWSABLE)
                        intent.addCategory(Intent.CATEGORY_DEFAULT)
                        intent.data = Uri.parse(uriStr)
                        context.startActivity(intent)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    return true
                }
            } else if (data.scheme == "") {

                // A null path becomes empty, which only rules whose regex matches an empty string
                // can match.
                val uriPath = data.path.orEmpty()
                // First matching route decides whether the path is known and whether it must not be opened here
                var parser: Pair<Boolean, Boolean> = Pair(false, false)
                // Each item is a Regex paired with a Boolean; find matches anywhere in the path,
                // so the first matching rule in list order wins.
                for (item in UriRouter.pageRules) {
                    val entry = item as Pair<*, *>
                    if ((entry.first as Regex).find(uriPath, 0) != null) {
                        parser = Pair(true, entry.second as Boolean)
                        break
                    }
                }
                val (shouldHandle, pass) = parser

                // buildUpon keeps the original query, so "/book/12?id=5" keeps both; an unmatched
                // path is replaced by "home" with the query still attached.
                val newUri = data.buildUpon().scheme("")
                    .authority("navigator")
                    .path(if (shouldHandle) uriPath else "home")
                    .build()
                // A matching rule whose flag is true returns false before any intent starts,
                // leaving the URI to the caller.
                if (pass) return false
                try {
                    val intent = Intent("elritix.intent.action.NAVIGATION")
                    intent.addCategory(Intent.CATEGORY_DEFAULT)
                    intent.data = newUri
                    intent.setPackage(context.packageName)
                    context.startActivity(intent)
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                return true
            }

            // URIs that are neither http nor of the matched scheme start nothing but still report
            // true.
            return true
        }

        @JvmStatic
        fun openWebUrl(
            router: CodecRouter?,
            context: Context,
            url: String
        ): Boolean {
            val uri = Uri.parse(url.trim())
            // Opaque URIs such as "mailto:x" have no query part and getQueryParameter would throw
            // on them, so they are refused here.
            if (uri.isOpaque) return false
            // Despite its name, this holds the value of the refer query parameter.
            val host = uri.getQueryParameter("refer")
            return when {
                host != null -> {
                    val newUri: Uri = uri.buildUpon()
                        .appendQueryParameter("source_page", host)
                        .appendQueryParameter("source_book_id", "0")
                        .build()
                    routeUri(context, newUri)
                }

                // https links without refer pass through unchanged; the prefix test ignores case.
                url.startsWith("https://", true) -> routeUri(context, uri)
                else -> {
                    // Every remaining link, including plain http, is tagged with
                    // source_page=other.
                    val newUri: Uri = uri.buildUpon()
                        .appendQueryParameter("source_page", "other")
                        .appendQueryParameter("source_book_id", "0")
                        .build()
                    routeUri(context, newUri)
                }
            }

        }

        @JvmStatic
        fun openTagBooks(
            context: Context,
            tagName: String,
            tagId: String?
        ) {
            // Unlike routeUri, startActivity is not wrapped in try, so a missing handler throws to
            // the caller.
            val intent = Intent("elritix.intent.action.NAVIGATION")
            intent.addCategory(Intent.CATEGORY_DEFAULT)

            val builder = Uri.Builder()
                .authority("navigator")
                .scheme("hotbuku")
                .path("tagbooks")
                .appendQueryParameter("keyword", tagName)

            // section_id is added only for non-null tagId; an empty string is still appended.
            if (tagId != null) {
                builder.appendQueryParameter("section_id", tagId)
            }

            val uri = builder.build()
            intent.data = uri
            intent.setPackage(context.packageName)

            context.startActivity(intent)
        }
    }
}
