package kotlinx.coroutines.internal

/**
 * A holder of one value [b]: ServiceLocator's preference repository holds the preference store
 * (its remote source the preference workers and view model read), the book-source repository its
 * data holder; an instance also serves as a marker value that arrays are filled with.
 */
class u_2(@JvmField val b: Any?)
