package models

/** One end-page recommendation (a book with its opening chapters), one per offset, as MultiLambda kind 22 pages through them. */
typealias RecommendPage = app.model.EndPageBook
