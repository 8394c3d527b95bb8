package inject

/** Hands out an instance on get. */
interface InstanceProvider {
    fun get(): Any
}
