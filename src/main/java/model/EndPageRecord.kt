package model

/** A record of the end page's recordSubject: one recommended-books page (MultiLambda kind 22 pushes it). */
typealias EndPageRecord = models.RecommendPage
