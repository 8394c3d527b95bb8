package pages

/** A text page of a chapter (pagemodel.TextPage) under the callers' name. */
typealias TextPage = pagemodel.TextPage
