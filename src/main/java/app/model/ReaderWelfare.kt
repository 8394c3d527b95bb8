package app.model

/**
 * Data class: instances with equal deepLink and isOpen compare equal.
 */
data class ReaderWelfare(
    val deepLink: String,
    val isOpen: Boolean
) {
    /** Whether the switch is on, as the reader's switch worker stores it. */
    val enabled: Boolean get() = isOpen
}
