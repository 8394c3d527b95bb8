package app.emailbind

/** The change-email view model's callbacks by the name the change request uses (kinds as in EmailSubjectRouter). */
typealias EmailViewModelAction = EmailSubjectRouter
