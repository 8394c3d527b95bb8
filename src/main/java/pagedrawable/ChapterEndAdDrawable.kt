package pagedrawable

/** A drawable a reader page can be handed for its chapter-end block; the page only redraws when given one. */
typealias ChapterEndAdDrawable = android.graphics.drawable.Drawable
