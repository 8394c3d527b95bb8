package app.grammar

/**
 * A node of a text grammar: a literal, a sequence or choice of grammars, or one grammar wrapped.
 */
abstract class Grammar
