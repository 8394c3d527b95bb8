package com.alvozo.app.ui.home.tag

/** Told the filters chosen in a filter panel, as (id, name) pairs; empty when all are cleared. */
interface FilterChangeListener {
    fun onChangeFilter(filters: ArrayList<Pair<String, String>>)
}
