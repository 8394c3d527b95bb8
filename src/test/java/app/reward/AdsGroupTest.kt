package app.reward

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test

/** The missions page's ads card: which ad it offers next and whether it waits, from each ad's shows and interval. */
class AdsGroupTest {
    private fun ad(id: String, showNum: Int, lastShowTime: Long = 0, interval: Int = 0) =
        AdsItem(5, lastShowTime, id, showNum, interval, "welfare")

    @Test
    fun theCardOffersTheFirstAdWithShowsThenCountsDownItsIntervalAndEndsWhenNoneAreLeft() {
        // An ad with shows and no wait: offered at once (state 1).
        val ready = AdsGroup(listOf(ad("7", showNum = 10)))
        assertEquals(1, ready.state)
        assertEquals("7", ready.nextAd?.id)
        assertEquals(0, ready.nextIndex)
        // The last ad done was shown just now with a 60 s interval: the card counts down (state 2)
        // and points at the ad after it.
        val now = System.currentTimeMillis()
        val done = ad("1", showNum = 0, lastShowTime = now, interval = 60)
        val waiting = AdsGroup(listOf(done, ad("2", showNum = 3)))
        assertEquals(2, waiting.state)
        assertSame(done, waiting.currentAd)
        assertEquals("2", waiting.nextAd?.id)
        assertEquals(1, waiting.nextIndex)
        assertEquals(10, waiting.totalReward)
        // Once the interval has passed, the next ad is offered again.
        assertEquals(1, AdsGroup(listOf(ad("1", 0, now - 61_000, 60), ad("2", 3))).state)
        // No ad with shows left: the card is finished (state 3).
        val spent = AdsGroup(listOf(ad("1", 0), ad("2", 0)))
        assertEquals(3, spent.state)
        assertNull(spent.nextAd)
    }
}
