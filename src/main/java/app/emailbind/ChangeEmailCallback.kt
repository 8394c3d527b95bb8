package app.emailbind

/** The change-email screen's callback by the name the fragment uses (action ids as in EmailBindCallback). */
typealias ChangeEmailCallback = EmailBindCallback
