package com.alvozo.app

import android.net.Uri

/** Hears a deep link to open, once the attribution service has handed it over. */
fun interface DeeplinkCallback {
    operator fun invoke(link: Uri)
}
