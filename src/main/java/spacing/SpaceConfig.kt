package spacing

/**
 * The spacing a vertical list's item decoration applies, in dp: around every item (spaceLeft,
 * spaceTop, spaceRight, spaceBottom), and above the first item and below the last.
 */
class SpaceConfig {
    var spaceLeft: Int = 0
    var spaceTop: Int = 0
    var spaceRight: Int = 0
    var spaceBottom: Int = 0
    var firstTopSpace: Int = 0
    var lastBottomSpace: Int = 0
}
