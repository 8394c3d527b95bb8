package app.grammar

/** A grammar made of other grammars, in order. */
interface GrammarGroup {
    fun children(): List<Grammar>
}
