package app.userdialog

/** A pop-up that the app shows and dismisses, reporting the page it is shown on. */
interface DialogController {
    fun show()
    fun dismiss()
    fun trackPage(page: String)
}
