package app.ui.widget

/** The reader's name for its toolbar's "more" popup. */
typealias MenuHelper = PopupMenuHelper
