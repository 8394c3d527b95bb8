/*
 * Represents grammars in order. A SequenceGrammar among the sources is replaced by its own
 * children, so a sequence built from sequence(a, b) and c has the children a, b and c, in that
 * order.
 */
package app.grammar

class SequenceGrammar(sourceChildren: List<Grammar>) : Grammar(), GrammarGroup {

    val children: ArrayList<Grammar>

    init {
        // Nested sequences are flattened into this one.
        val flatten = ArrayList<Grammar>(sourceChildren.size)
        for (grammar in sourceChildren) {
            if (grammar is SequenceGrammar) {
                flatten.addAll(grammar.children())
            } else {
                flatten.add(grammar)
            }
        }
        children = flatten
    }

    override fun children(): List<Grammar> {
        return children
    }
}
