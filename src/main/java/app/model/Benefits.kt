package app.model

/**
 * Star-projected lists hand back Any? elements, so callers must cast; banner may be null.
 */
data class Benefits(
    val welfareList:ArrayList<*>,
    val onceList:ArrayList<*>,
    val reuseList:ArrayList<*>,
    val banner:LinkBanner?
)
