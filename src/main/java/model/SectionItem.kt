package model

/** A section of the home feed: one store recommend, as HomeController builds its rows from. */
typealias SectionItem = app.model.StoreRecommend
