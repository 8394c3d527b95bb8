package textspan

/** The touch state of a text with tappable links (the link pressed, the layout offsets). */
typealias LinkTouchHelper = touch.TextLinkTouchHandler

/** A link in a text that shows itself pressed while touched. */
typealias PressableTextSpan = app.ui.span.TouchableSpan
