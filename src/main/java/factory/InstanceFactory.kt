package factory

/** Builds the instance it stands for on each get. */
interface InstanceFactory {
    fun get(): Any
}
