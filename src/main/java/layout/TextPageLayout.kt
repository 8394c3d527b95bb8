package layout

/** A page's laid-out lines, under the name the reader's gestures use. */
typealias TextPageLayout = model.ChapterCell
