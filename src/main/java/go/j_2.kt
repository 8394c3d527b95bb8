package go

/** RxJava's Predicate under its recovered name, for tests of any value. */
interface j_2 : io.reactivex.functions.Predicate<Any>
