package path

/**
 * One command of SVG path data, as AppUtils.parsePathData reads it: the command letter and its
 * numbers.
 */
class PathNode(@JvmField val type: Char, @JvmField val params: FloatArray) {
    /** A deep copy, so the copy's numbers can change without touching [other]'s. */
    constructor(other: PathNode) : this(other.type, other.params.copyOf())
}
