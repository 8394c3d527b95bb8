package com.facebook.appevents

import android.database.Cursor
import androidx.room.util.getColumnIndexOrThrow
import com.elritix.data.network.model.BookModel

/**
 * Shared helpers under one recovered name; each member hands on to the library or does one small
 * job for its callers.
 */
object i_2 {
    /** The index of the named column; throws when the cursor has no such column (Room's DAOs). */
    @JvmStatic
    fun s(cursor: Cursor, name: String): Int = getColumnIndexOrThrow(cursor, name)

    /** An ad network's revenue in whole currency units as micros: 2.5 gives 2,500,000. */
    @JvmStatic
    fun y(revenue: Double): Double = revenue * 1_000_000.0

    /** A server book as the app's Book (the mapping in ModelMappers.kt). */
    @JvmStatic
    fun M(model: BookModel) = model.M()

    /** A drawable of the app's resources (ContextCompat.getDrawable). */
    @JvmStatic
    fun u(context: android.content.Context, id: Int): android.graphics.drawable.Drawable? =
        androidx.core.content.ContextCompat.getDrawable(context, id)
}
