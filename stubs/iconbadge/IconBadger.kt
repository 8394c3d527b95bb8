// Stand-in for the launcher icon badge library (a count on the app's launcher icon): there is no
// launcher here, so a count is accepted and shown nowhere; applyCount answers false (not applied).
package iconbadge

import android.content.Context

object IconBadger {
    @JvmStatic
    fun applyCount(count: Int, context: Context): Boolean = false
}
