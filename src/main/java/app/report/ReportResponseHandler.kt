package app.report

import com.facebook.a0_2
import com.facebook.appevents.g_2
import com.facebook.u_2
import com.facebook.internal.instrument.crashshield.CrashShieldHandler
import org.json.JSONException
import reports.ReportItem

/** Upload response callback: when the server reports success, each sent report's key is passed to [g_2.l]. */
class ReportResponseHandler(
    val validReports: List<ReportItem>,
    val kind: Int,
) : u_2 {
    override fun a(response: a0_2) {
        when (kind) {
            0 -> {
                // Kind 0 does nothing once CrashShieldHandler has flagged ReportUploader; the other kind
                // has no such gate.
                if (CrashShieldHandler.isObjectCrashing(ReportUploader::class.java)) return
                try {
                    // Any non-null c_3 ends handling, so no key reaches g_2.l.
                    if (response.c_3 != null) return
                    // A missing body or a "success" that is not true leaves every key untouched.
                    if (response.d?.getBoolean("success") != true) return
                    for (report in validReports) {
                        g_2.l(report.key)
                    }
                } catch (e: JSONException) {
                } catch (t: Throwable) {
                    // Only kind 0 forwards unexpected throwables to CrashShieldHandler; JSON errors are
                    // dropped silently in both branches.
                    CrashShieldHandler.handleThrowable(t, ReportUploader::class.java)
                }
            }
            else -> {
                try {
                    if (response.c_3 != null) return
                    if (response.d?.getBoolean("success") != true) return
                    for (report in validReports) {
                        g_2.l(report.key)
                    }
                } catch (e: JSONException) {
                }
            }
        }
    }
}
