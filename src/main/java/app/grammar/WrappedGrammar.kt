/*
 * A grammar node that holds one other grammar as its inner node.
 */
package app.grammar

class WrappedGrammar(val inner: Grammar) : Grammar() {
}
