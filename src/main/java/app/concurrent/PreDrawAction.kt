package app.concurrent

/** The reader's first-frame action (DispatchRunnable kind 4: the menu bars start hidden), under the name the fragment gives it. */
typealias PreDrawAction = DispatchRunnable
