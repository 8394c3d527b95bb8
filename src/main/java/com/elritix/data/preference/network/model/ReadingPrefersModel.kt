package com.elritix.data.preference.network.model

/**
 * The reading preference choices of a section.
 */
data class ReadingPrefersModel(
    val list: List<Item> = emptyList(),
) {
    /** One choice: the genre's id and name, checked 1 when the user prefers it. */
    data class Item(val id: Int = 0, val name: String = "", val checked: Int = 0)
}
