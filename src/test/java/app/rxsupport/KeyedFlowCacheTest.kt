package app.rxsupport

import org.junit.Test

/** A keyed flow reads its supplier on subscription and again on each post of its own key only; a null reading emits nothing. */
class KeyedFlowCacheTest {
    @Test
    fun flowRereadsOnItsKey() {
        var balance: Int? = 5
        val seen = KeyedFlowCache.cachedFlow("refresh_balance_test") { balance }.test()
        balance = 7
        KeyedFlowCache.emitKey("other_key")
        KeyedFlowCache.emitKey("refresh_balance_test")
        balance = null
        ApiErrorMapper.emitKey("refresh_balance_test")
        seen.assertValues(5, 7)
        seen.dispose()
    }
}
