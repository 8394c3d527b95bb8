package com.bumptech.glide

import app.model.RecommendGroup
import app.model.StoreRecommend
import com.elritix.data.network.model.RecommendModel
import com.elritix.data.network.model.StoreRecommendModel
import com.facebook.appevents.M

/*
 * The recommendation mappings under the short names the mappers call them by.
 */

/** A store section as the app's StoreRecommend: its style number ("tj" and other words give 0), books, groups, genres, channels and ranking tabs. */
fun StoreRecommendModel.V(): StoreRecommend = StoreRecommend(
    id, type.toIntOrNull() ?: 0, title, showTitle, hint, moreLabel, moreLink, action, freeElapseTime,
    limitedElapseTime, books.map { it.M() }, bookGroups.map { group -> group.map { it.M() } }, genres, channels,
    emptyList(), identities, "", "", 0,
)

/** The recommended books as an unnamed group of the app's books. */
fun RecommendModel.U(): RecommendGroup = RecommendGroup("", ArrayList(books.map { it.M() }), 0, 0L, 0)
