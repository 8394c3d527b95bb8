package app.channel.recommend

/** Told of each value that a recommendation channel's stream delivers. */
fun interface RecommendEventHandler {
    fun invoke(value: Any?): Any?
}
