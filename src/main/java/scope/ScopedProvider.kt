package scope

/** Gives the one instance of its scope. */
interface ScopedProvider {
    fun get(): Any?
}
