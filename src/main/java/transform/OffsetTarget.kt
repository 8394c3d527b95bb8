package transform

/** What AppUtils.applyOffset moves: an implementation takes the rotation and horizontal offset. */
interface OffsetTarget
