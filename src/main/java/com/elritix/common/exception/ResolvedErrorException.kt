package com.elritix.common.exception

/**
 * A failure reduced to what the app reports: an error code (the server's, an HTTP status, or -1
 * when there is none) and a description to show.
 */
class ResolvedErrorException(val code: Int, val desc: String) : Exception(desc)
