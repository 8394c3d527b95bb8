package wrappers

/** A holder of one [value], made on first use: the user action store's holder of its database. */
class Wrapper(initializer: () -> Any?) {
    val value: Any? by lazy(initializer)
}
