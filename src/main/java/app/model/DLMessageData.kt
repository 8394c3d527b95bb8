package app.model

/**
 * Star-projected lists: elements come out as Any? and need casting.
 */
data class DLMessageData(
    val typeList: ArrayList<*>,
    val list: ArrayList<*>
)
