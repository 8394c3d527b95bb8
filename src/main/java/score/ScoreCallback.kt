package score

/** A callback told of one score result (ActionWrapper 18 to 20 hand each value on to it). */
fun interface ScoreCallback {
    fun invoke(result: Any)
}
