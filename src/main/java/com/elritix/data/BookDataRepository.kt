package com.elritix.data

/** The store's book repository (home sections, channel pages), under the name its requests give it. */
typealias BookDataRepository = RecommendRepository
