package mappers

/** The chapter comment data's mapping to the reader's (f1_2 kind 29), as the chapter comment loader names it. */
object CommentMappers {
    val mapper: (Any?) -> Any? = androidx.compose.runtime.f1_2(29)
}
