package app.email

/** The bind-email screen's observer by the name the fragment uses (indexes as in EmailBindObserver). */
typealias BindEmailEventHandler = EmailBindObserver
