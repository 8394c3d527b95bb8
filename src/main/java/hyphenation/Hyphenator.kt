package hyphenation

/**
 * Liang's hyphenation patterns of one language as a trie ([root]); a word is split only more than
 * [leftMin] characters from its start and [rightMin] from its end. Patterns are given in TeX form,
 * digits between the letters ("1na", "n1t", with '_' marking a word end).
 */
class Hyphenator(patterns: List<String>, val leftMin: Int = 2, val rightMin: Int = 2) {
    val root: TrieNode? = TrieNode()

    init {
        patterns.forEach(::addPattern)
    }

    private fun addPattern(pattern: String) {
        val letters = pattern.filter { !it.isDigit() }
        // values[k] is the digit before letter k; a digit after the last letter is not kept.
        val values = IntArray(letters.length)
        var index = 0
        for (c in pattern) {
            if (!c.isDigit()) index++ else if (index < values.size) values[index] = c - '0'
        }
        var node = root!!
        letters.codePoints().forEach { node = node.children.getOrPut(it) { TrieNode() } }
        node.values = values
    }

    companion object {
        private val instances = HashMap<Language?, Hyphenator>()

        /**
         * The hyphenator of [language]. The app ships no pattern data for any language, so each
         * one holds an empty trie and leaves words whole.
         */
        @JvmStatic
        @Synchronized
        fun getInstance(language: Language?): Hyphenator = instances.getOrPut(language) { Hyphenator(emptyList()) }
    }
}
