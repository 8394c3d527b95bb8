package app.emailbind

/** The change-email screen's click listener by the name its callers use (action ids as in EmailBindClickListener). */
typealias ChangeEmailClickListener = EmailBindClickListener
