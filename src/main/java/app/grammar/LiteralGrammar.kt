/*
 * A grammar node that holds a single literal string value.
 */
package app.grammar

class LiteralGrammar(val value: String) : Grammar() {
}
