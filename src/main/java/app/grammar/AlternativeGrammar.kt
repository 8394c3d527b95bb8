/*
 * Represents a choice among grammars. An AlternativeGrammar passed in contributes its children
 * instead of itself, so the sources [a|b] and c give the three children a, b and c.
 */
package app.grammar

class AlternativeGrammar(sourceGrammars: List<Grammar>) : Grammar(), GrammarGroup {

    // Nested alternatives are flattened into this one.
    val children = ArrayList<Grammar>(sourceGrammars.size).apply {
        for (sourceGrammar in sourceGrammars) {
            if (sourceGrammar is AlternativeGrammar) {
                addAll(sourceGrammar.children())
            } else {
                add(sourceGrammar)
            }
        }
    }

    override fun children(): List<Grammar> {
        return children
    }
}
