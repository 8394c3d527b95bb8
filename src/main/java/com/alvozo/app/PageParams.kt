/*
 * Holds a page string and an untyped map, both fixed at construction.
 */
package com.alvozo.app

class PageParams(
    val page: String,
    val map: Map<Any, Any>,
)
