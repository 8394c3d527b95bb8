package com.facebook.appevents.cloudbridge

import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

/**
 * The app's own helpers under this recovered name: a list stored as JSON text in the preferences
 * (downloaded and shielded chapter ids, hot words), read and written with the app's Moshi.
 */
object c {
    /** The list of [type] items that [json] holds; null when the text holds JSON null. */
    @JvmStatic
    fun <T> P(moshi: Moshi, type: Class<T>, json: String): List<T>? =
        moshi.adapter<List<T>>(Types.newParameterizedType(List::class.java, type)).fromJson(json)

    /** [list] as JSON text. */
    @JvmStatic
    fun <T> S(moshi: Moshi, type: Class<T>, list: List<T>): String? =
        moshi.adapter<List<T>>(Types.newParameterizedType(List::class.java, type)).toJson(list)

    /** Opens the image preview on [thumbs] at [position] (PreviewActivity's "thumb" and "position"). */
    @JvmStatic
    fun i0(context: android.content.Context, thumbs: Array<String>, position: Int) {
        context.startActivity(
            // Named, not referenced: the preview screen comes into the build with the feedback screens.
            android.content.Intent().setClassName(context, "com.alvozo.app.ui.feedback.preview.PreviewActivity")
                .putExtra("thumb", thumbs)
                .putExtra("position", position)
        )
    }
}
