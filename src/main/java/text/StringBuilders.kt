package text

object StringBuilders {
    /** Appends the last value and the closing character and returns the text. */
    @JvmStatic
    fun appendAndBuild(builder: StringBuilder, value: Long, end: Char): String =
        builder.append(value).append(end).toString()
}
