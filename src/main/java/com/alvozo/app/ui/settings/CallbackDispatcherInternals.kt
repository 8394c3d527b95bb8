package com.alvozo.app.ui.settings

import com.alvozo.app.ui.web.ReportScreenHandler

/** CallbackDispatcher.accept's branches for kinds 13, 14 and 17 to 19, moved verbatim: nothing builds these kinds, and their target, the web report handler ReportScreenHandler, is never constructed (ReportErrorDialog handles its own input). */
internal fun callbackDispatcherReportKinds(tag: Int, target: Any, p0: Any) {
    when (tag) {
            13 -> (target as ReportScreenHandler).invoke(p0)
            14 -> (target as ReportScreenHandler).invoke(p0)
            17 -> (target as ReportScreenHandler).invoke(p0)
            18 -> (target as ReportScreenHandler).invoke(p0)
            19 -> (target as ReportScreenHandler).invoke(p0)
    }
}
