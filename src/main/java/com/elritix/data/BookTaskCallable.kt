package com.elritix.data

/** The exit recommendation's callable, under the name the reader's config load builds it by (kind 1: the books offered on leaving). */
typealias BookTaskCallable = ExitRecommendCallable
