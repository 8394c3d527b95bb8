package com.alvozo.app.ui.web

/**
 * Whether an error report marks the page as blocked: the report dialog's checkbox sets it, its
 * submit reads it back.
 */
object FeedbackApi {
    var getReportErrorEnabled = false

    var setReportErrorEnabled: Boolean
        get() = getReportErrorEnabled
        set(value) {
            getReportErrorEnabled = value
        }
}
