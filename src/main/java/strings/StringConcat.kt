package strings

/** Joins the parts of the cache keys the repositories build. */
object StringConcat {
    /** The key of [value] under [prefix] with [infix]: "en:newGenre:" and 3 give "en:newGenre:3". */
    @JvmStatic
    fun build(value: Any?, prefix: String, infix: String): String = "$prefix$infix$value"
}
