package go

/** RxJava's Consumer under its recovered name, for callbacks that take any value. */
interface g_2 : io.reactivex.functions.Consumer<Any?>

/** RxJava's Function under its recovered name, for mappers from any value. */
interface i_2 : io.reactivex.functions.Function<Any, Any?>

/** RxJava's Action under its recovered name, for the reader's background tasks. */
interface a : io.reactivex.functions.Action
