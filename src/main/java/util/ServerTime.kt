package util

import app.locator.ServiceLocator

/**
 * These epoch milliseconds on the server's clock: the offset the header interceptor measures is the
 * local clock minus the server's, in seconds.
 */
fun Long.toServerTime(): Long = this - ServiceLocator.getServerTimeOffset() * 1000L
