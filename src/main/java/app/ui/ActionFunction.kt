package app.ui

/**
 * Told of a tap on a link span of MarkupParser's text, with the value of its `<a: value>` tag.
 */
fun interface ActionFunction {
    fun onAction(value: String)
}
