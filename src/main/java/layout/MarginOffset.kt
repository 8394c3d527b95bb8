package layout

/** A guide tip's margins (start, top, end, bottom) under the name the shelf's drag guide uses. */
typealias MarginOffset = margin.OffsetMargins
