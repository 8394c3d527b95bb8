package group.deny.highlight.shape

/** A rounded-rectangle cut-out for a guide's highlighted view: its corner radii and edge blur, in pixels. */
class RectShape(val cornerX: Float, val cornerY: Float, val blurRadius: Float)
