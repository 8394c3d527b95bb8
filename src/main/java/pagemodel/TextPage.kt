package pagemodel

/** The laid-out lines of a chapter's text for one screen, under the names the reader uses. */
typealias TextPage = model.ChapterCell

typealias TextPageData = model.ChapterCell

/** One laid-out line of a text page. */
typealias TextLine = model.LayoutResult
