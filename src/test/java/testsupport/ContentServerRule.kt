package testsupport

import org.junit.rules.ExternalResource
import server.ContentServer

/**
 * Starts the content server stand-in (stubs/server) on a free local port and points the app's
 * base-URL setting, the system property content.baseUrl, at it. Use as `@get:Rule val server =
 * ContentServerRule()`, or call [startContentServer] directly.
 */
class ContentServerRule : ExternalResource() {
    var port: Int = 0
        private set

    override fun before() {
        port = startContentServer()
    }

    override fun after() {
        ContentServer.stop()
        System.clearProperty("content.baseUrl")
    }
}

/** Starts the stand-in (once per JVM run until stopped) and sets content.baseUrl; returns the port. */
fun startContentServer(): Int {
    val port = ContentServer.start(0)
    System.setProperty("content.baseUrl", "http://127.0.0.1:$port/")
    return port
}
