package page

import app.ui.shared.ResultProvider

/** The pages of a chapter the reader may not read yet: what it shows is how to unlock it. */
abstract class LockedPage : ResultProvider()
