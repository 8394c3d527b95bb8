package app.span

/** app.ui.span.TouchableSpan under the name the markup links give it. */
typealias TouchableSpan = app.ui.span.TouchableSpan
