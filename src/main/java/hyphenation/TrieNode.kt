package hyphenation

/**
 * One node of a hyphenation pattern trie: its children by code point, and the pattern's
 * inter-letter values where a pattern ends here (odd values allow a break).
 */
class TrieNode {
    val children = HashMap<Int, TrieNode>()
    var values: IntArray? = null
}
