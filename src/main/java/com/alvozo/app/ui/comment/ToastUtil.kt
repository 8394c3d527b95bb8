package com.alvozo.app.ui.comment

/** The comment screen's toast: the app's short toast (com.bumptech.glide.c.O) under the name it calls. */
object ToastUtil {
    @JvmStatic
    fun show(context: android.content.Context?, message: CharSequence?) = com.bumptech.glide.c.O(context, message)
}
