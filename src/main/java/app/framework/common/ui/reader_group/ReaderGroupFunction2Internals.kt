package app.framework.common.ui.reader_group

import app.net.http.TextHolder
import io.ktor.client.plugins.g0_2

/**
 * Library internals once merged into ReaderGroupFunction2 (kinds 4 and 5: Ktor's retry delay;
 * kind 20: a character of Ktor's text holder). Nothing in the app makes a ReaderGroupFunction2 of
 * these kinds (only 0, 7, 14, 15 and 16), so they stay here, out of the build.
 */
internal fun readerGroupFunction2Internals(caseIndex: Int, p1: Any?, p2: Any?): Any? = when (caseIndex) {
        // Returns a fixed 100 whatever the arguments.
        4 -> ({ _: g0_2, _: Int -> 100L })(p1 as g0_2, p2 as Int)
        5 -> ({ _: g0_2, _: Int -> 100L })(p1 as g0_2, p2 as Int)
        20 -> ({ pVar: TextHolder, pInt: Int -> pVar.text[pInt] })(p1 as TextHolder, p2 as Int)
        else -> null
}
