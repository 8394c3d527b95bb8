package model

/** A genre of the genre page's grid (NewGenreItem), under the name the genre tap callback casts it to. */
typealias Genre = app.model.NewGenreItem
