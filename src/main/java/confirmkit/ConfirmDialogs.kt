package confirmkit

/** The app's confirm dialog, under the package the settings screens import it from. */
typealias ConfirmDialogs = common.ConfirmDialogs
