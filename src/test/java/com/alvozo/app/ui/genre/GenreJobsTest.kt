package com.alvozo.app.ui.genre

import com.alvozo.app.ui.home.StoreJobs
import com.alvozo.app.ui.home.bookList
import com.alvozo.app.ui.home.clickText
import com.alvozo.app.ui.home.driveTo
import com.alvozo.app.ui.home.scrollToText
import com.alvozo.app.ui.home.tapOnDiscover
import com.alvozo.app.ui.home.texts
import com.alvozo.app.ui.home.waitForText
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication

/** The genres page (the server's tag groups, one per genre) and a tag's book list. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class GenreJobsTest : StoreJobs() {

    @Test
    fun theGenresShowTheirTagsAndATagListsItsBooks() {
        // The discover tab's genres section title.
        driver.tapOnDiscover("Genres", "GenreActivity")
        driver.waitForText("Romance")
        // Each genre's group holds the tags of its books.
        driver.scrollToText(driver.bookList(), "Lighthouse")
        driver.clickText("Lighthouse")
        driver.driveTo("GenreMoreActivity")
        driver.waitForText("The Lantern Keeper's Daughter")
        driver.scrollToText(driver.bookList(), "Salt and Starlight")
        assertTrue("Lighthouse" in driver.texts())
        assertTrue("Ashes of the Ninth Crown" !in driver.texts())
    }
}
