package s0

/** The reader's name for the screen measures it reads (the status bar's height). */
typealias ScreenInfo = app.navigation.NavigationUtils
