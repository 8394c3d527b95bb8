package adconfig

/** One label of the ad-link domain tree: its child labels, and whether a listed domain ends here. */
class DomainNode {
    val children: MutableMap<String, DomainNode> = HashMap()

    var terminal: Boolean = false
}
