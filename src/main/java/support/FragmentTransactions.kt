package support

/**
 * The small string and hash steps of the ad renderer's value classes (their toString and
 * hashCode): the last value and the closing character are appended and the text returned; a
 * Boolean's hash is folded into the running one.
 */
object FragmentTransactions {
    @JvmStatic
    fun appendIntAndBuild(builder: StringBuilder, value: Int, end: Char): String =
        builder.append(value).append(end).toString()

    @JvmStatic
    fun appendLongAndBuild(builder: StringBuilder, value: Long, end: Char): String =
        builder.append(value).append(end).toString()

    /** (hash + value's hash) * multiplier, the step a data class takes per field. */
    @JvmStatic
    fun hashWithBoolean(hash: Int, multiplier: Int, value: Boolean): Int =
        (hash + value.hashCode()) * multiplier
}
