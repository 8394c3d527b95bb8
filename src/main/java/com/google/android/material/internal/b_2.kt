package com.google.android.material.internal

import android.graphics.Typeface

/**
 * A collapsing title's text helper under the name the font callback uses: [m] takes a newly
 * loaded typeface for the collapsed title, [o] for the expanded one, [i] lays the text out again.
 */
class b_2(@JvmField val helper: CollapsingTextHelper) {
    /** Sets the collapsed typeface; the library lays the text out itself, so no further step is asked. */
    fun m(typeface: Typeface): Boolean {
        helper.setCollapsedTypeface(typeface)
        return false
    }

    /** Sets the expanded typeface, the other font callback's; as with [m], no further step is asked. */
    fun o(typeface: Typeface?): Boolean {
        helper.setExpandedTypeface(typeface)
        return false
    }

    fun i(forceRecalculate: Boolean) = helper.recalculate(forceRecalculate)
}
