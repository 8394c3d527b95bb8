package group.deny.ad.core.database

import group.mix.ad.manager.AdDispatcher
import local.DatabaseProvider
import local.LocalAdsSource
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The ad database, as the ad manager's start opens it: a shown placement counts down in its ads row. */
@RunWith(RobolectricTestRunner::class)
class AdsDatabaseTest {
    @Test
    fun aShowCountsDownThePlacementsRow() {
        AdDispatcher.start(RuntimeEnvironment.getApplication())
        val source = AdDispatcher.adsRepository.dataSource
        val db = ((source.delegate as LocalAdsSource).databaseProvider as DatabaseProvider).database as AppDatabase
        // The app keeps no insert of its own for the table: the row is put in as the schema holds it.
        db.openHelper.writableDatabase.execSQL("insert into ads values (?, ?, ?, ?, ?, ?, ?)",
            arrayOf<Any>("a1", source.userId(), "chapter_ads_native", 0, 3, 0, 0))

        AdDispatcher.decrementShowNum("chapter_ads_native")
        var row = listOf(3L, 0L)
        val end = System.currentTimeMillis() + 5_000
        while (row[0] == 3L && System.currentTimeMillis() < end) {
            Thread.sleep(50)
            row = db.query("select showNum, lastShowTime from ads where id = ?", arrayOf("a1")).use {
                it.moveToFirst()
                listOf(it.getLong(0), it.getLong(1))
            }
        }
        assertEquals(2L, row[0])
        assertTrue(row[1] > 0)
    }
}
