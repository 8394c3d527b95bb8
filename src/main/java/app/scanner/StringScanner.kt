/*
 * A cursor over a string that moves forward one character at a time while characters satisfy a
 * predicate. Each step checks bounds first, so these methods never move position past
 * source.length. One constructor can wrap a raw regex in parentheses and shift the start to match.
 */
package app.scanner

class StringScanner constructor(
    val source: String,
) {

    var position: Int = 0
    /**
     * For example, regexRaw "a|b" with start 0 and matching parentheses gives source "(a|b)" and
     * position 1, which is on 'a'.
     */
    constructor(regexRaw: String, start: Int = 0, useMatchingParenthesis: Boolean = false) : this(
        source = if (useMatchingParenthesis) "($regexRaw)" else regexRaw,
    ) {
        // The opening parenthesis added in front shifts the start by one.
        position = if (useMatchingParenthesis) start + 1 else start
    }

    constructor(position: Int, source: String) : this(source) {
        this.position = position
    }


    fun advanceWhile(predicate: (Char) -> Boolean) {
        if (!peekMatches(predicate)) return
        while (peekMatches(predicate)) position++;
    }


    /**
     * Consumes one character only if it matches and reports whether it did.
     */
    fun advanceIf(predicate: (Char) -> Boolean): Boolean {
        val matches = peekMatches(predicate)
        if (matches) {
            position++
        }
        return matches
    }

    fun peekMatches(predicate: (Char) -> Boolean): Boolean {
        // Returns false at the end of the string, so the predicate never receives an out-of-range
        // index.
        return position < source.length && predicate(source[position])
    }
}
