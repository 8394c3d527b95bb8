package com.alvozo.app.ui.ranking

import com.alvozo.app.ui.home.StoreJobs
import android.net.Uri
import com.alvozo.app.ui.home.clickText
import com.alvozo.app.ui.home.startTo
import com.alvozo.app.ui.home.tapOnDiscover
import com.alvozo.app.ui.home.texts
import com.alvozo.app.ui.home.waitForText
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication

/** The rankings page (from the discover tab or by link): a tab per ranking the server has, each listing its books in rank order. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class RankingJobsTest : StoreJobs() {

    private val books = listOf(
        "Ashes of the Ninth Crown", "Seven Doors on Bell Street", "The Lantern Keeper's Daughter",
        "The Umbrella Witch of Canal Row", "Salt and Starlight", "Coffee at Seven", "Night Train to Varn",
        "The Map Without Edges",
    )

    /** The first three books the shown list ranks, top first. */
    private fun topThree(): List<String> = driver.texts().filter { it in books }.distinct().take(3)

    @Test
    fun eachTabListsItsRanking() {
        // The discover tab's rankings section.
        driver.tapOnDiscover("All rankings", "RankingMoreActivity")
        driver.waitForText("Most read")
        assertTrue(driver.texts().containsAll(listOf("Top rated", "Most voted")))
        driver.run(10_000) { topThree().size == 3 }
        assertEquals(listOf("Ashes of the Ninth Crown", "Seven Doors on Bell Street", "The Lantern Keeper's Daughter"), topThree())

        driver.clickText("Top rated")
        driver.run(10_000) { topThree().getOrNull(1) == "The Lantern Keeper's Daughter" }
        assertEquals(listOf("Ashes of the Ninth Crown", "The Lantern Keeper's Daughter", "Seven Doors on Bell Street"), topThree())
    }

    @Test
    fun aGenreInATabNarrowsItsRanking() {
        driver.startTo("RankingMoreActivity", "readerlink://deeplink?deep_link_value=" + Uri.encode("readerlink://navigator/ranking"))
        driver.run(15_000) { topThree().size == 3 }
        driver.clickText("Mystery")
        // The list settles through its update (the old rows leave one by one): wait for the new list.
        driver.run(10_000) { topThree() == listOf("Seven Doors on Bell Street", "Night Train to Varn") }
        assertEquals(listOf("Seven Doors on Bell Street", "Night Train to Varn"), topThree())
    }
}
