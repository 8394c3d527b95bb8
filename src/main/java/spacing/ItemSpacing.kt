package spacing

/**
 * The spacing a list's item decoration applies, in dp: the list's outer edges (left, top, right,
 * bottom) and the gaps between neighbouring items across (horizontalSpacing) and down
 * (verticalSpacing).
 */
class ItemSpacing {
    var left: Int = 0
    var top: Int = 0
    var right: Int = 0
    var bottom: Int = 0
    var horizontalSpacing: Int = 0
    var verticalSpacing: Int = 0
}
