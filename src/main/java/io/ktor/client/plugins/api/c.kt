package io.ktor.client.plugins.api

/**
 * A holder of a name [a], a value [b] and a link [c_3] to the next holder: the entries of the
 * string builders' chains, a plug-in's configuration and body, and ServiceLocator's comment store,
 * whose [b] is the comment API holder the comment requests go through.
 */
open class c {
    @JvmField
    var a: Any? = null

    @JvmField
    var b: Any? = null

    @JvmField
    var c_3: Any? = null
}
