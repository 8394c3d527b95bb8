package com.alvozo.app.ui.message

import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

/**
 * Values made on first use; [kind] picks the value. Kind 16: the Moshi that the ad link scheduler
 * reads its stored records with.
 */
class MessageInitializer(private val kind: Int) : () -> Any {
    override fun invoke(): Any = when (kind) {
        16 -> Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
        else -> throw IllegalArgumentException("no value for kind $kind")
    }
}
