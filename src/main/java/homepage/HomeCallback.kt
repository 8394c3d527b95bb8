package homepage

/** A home page callback told of one value (ActionWrapper's remaining consumer kinds hand each value on to it). */
fun interface HomeCallback {
    fun invoke(value: Any)
}
