/*
 * Returns an object chosen by id: 0 gives a HeaderInterceptor with its token preset, 3 and 7 give
 * a default Moshi, 1, 2 and any unlisted id give adapters, and 8 gives an EpoxyVisibilityTracker.
 * Id 4 cancels the store's balance refresh and yields Unit.
 */
package app.network.provider

import com.airbnb.epoxy.EpoxyVisibilityTracker
import com.alvozo.app.ui.download.manage.DownloadListEmptyRecommendAdapter
import com.alvozo.app.ui.download.manage.DownloadSelectAdapter
import com.alvozo.app.ui.reading_preference.ReadingPrefersAdapter
import app.locator.ServiceLocator
import io.ktor.util.date.Month
import io.ktor.util.date.WeekDay
import functions.ZeroArgFunction

class ObjectFactory(val id: Int) : ZeroArgFunction {
    override fun invoke(): Any? = when (id) {
        0 -> HeaderInterceptor().apply {
            this.authToken = ""
        }

        1 -> DownloadSelectAdapter()
        2 -> DownloadListEmptyRecommendAdapter()

        3, 7 -> com.squareup.moshi.Moshi.Builder().build()

        4 -> {
            ServiceLocator.store.cancelBalanceRefresh()
            Unit
        }

        5 -> hp.a(WeekDay.values(), "io.ktor.util.date.WeekDay")

        6 -> hp.a(Month.values(), "io.ktor.util.date.Month")

        8 -> EpoxyVisibilityTracker()

        else -> ReadingPrefersAdapter()
    }
}
