package androidx.compose.runtime

/** The state object whose type SelectionPublisher.verifyState checks. */
open class x_2
