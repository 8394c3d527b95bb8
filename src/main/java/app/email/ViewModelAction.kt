package app.email

/** The e-mail view model's handler by the name its callers use (kinds as in EmailHandler). */
typealias ViewModelAction = EmailHandler
