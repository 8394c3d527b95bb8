package listener

/** A callback told of one result (ActionWrapper 12 hands each value on to it). */
fun interface ResultListener {
    fun invoke(result: Any)
}
