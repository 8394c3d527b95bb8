package app.net.mime

/** A failed load: the error's [code] and its description [desc]. */
data class ErrorState(val code: Int, val desc: String) : LoadState() {
    val message: String get() = desc
}
