package androidx.profileinstaller

/**
 * ProfileInstaller's DiagnosticsCallback under the short name its implementers give it: [a]
 * receives each result code of an install; diagnostics are not reported to it.
 */
interface c : ProfileInstaller.DiagnosticsCallback {
    fun a(code: Int, data: Any?)

    override fun onResultReceived(code: Int, data: Any?) = a(code, data)

    override fun onDiagnosticReceived(code: Int, data: Any?) {}
}
