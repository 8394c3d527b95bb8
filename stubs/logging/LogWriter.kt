// Stand-in for a logging library's writer interface (the library isn't served): the app's
// WebCallbackHandler implements it; nothing here calls write.
package logging

interface LogWriter {
    fun write(message: String)
}
