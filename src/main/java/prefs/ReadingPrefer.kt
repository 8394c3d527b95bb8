package prefs

/**
 * One class of books on the reading-preference list: its name, and preferred, 1 when the user
 * picked it and 0 when not (a tap on its icon flips it).
 */
data class ReadingPrefer(
    val name: String,
    var preferred: Int = 0,
    val id: Int = 0,
) {
    /** Whether the reader picked it (preferred 1), under the name the screen saves by. */
    val selected: Int get() = preferred
}
