package com.alvozo.app.widgets

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import de.hdodenhof.circleimageview.CircleImageView

/** A fan's round avatar, ringed in white so overlapping avatars stay apart. */
class FansCircleImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : CircleImageView(context, attrs) {

    init {
        if (borderWidth == 0) {
            borderWidth = (1.5f * resources.displayMetrics.density).toInt()
            borderColor = Color.WHITE
        }
    }
}
