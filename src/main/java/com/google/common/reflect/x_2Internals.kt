package com.google.common.reflect

import com.moloco.sdk.internal.publisher.`d$d$a$a`
import com.moloco.sdk.internal.publisher.`d$d$a$b`
import com.moloco.sdk.internal.publisher.`d$d$a$c`
import com.moloco.sdk.internal.publisher.g0_2
import com.moloco.sdk.internal.publisher.m_2
import kotlinx.coroutines.launch
import android.content.Context
import com.alvozo.app.ui.message.TaggedProvider
import component.ContextComponent
import config.Config
import initializer.TaggedInitializer
import inject.Provider
import scope.ScopedProvider
import store.Store
import binding.Factory
import java.util.UUID

/**
 * Library internals that sat in x_2: Moloco's ad-load listener (its renderer's loaded, timeout and
 * error callbacks, which post to the publisher's private coroutines), the kind constructor (OkHttp's
 * multipart builder state, and by default three lazy initializers) and the Factory get() (Google
 * data transport's job scheduler factory). Nothing in the app builds an x_2 around a Moloco
 * publisher, calls x_2(kind) or asks an x_2 for a component, so this file stays out of the build.
 */
class x_2Internals : com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.e_2, Factory {
    @JvmField
    val kind: Int
    @JvmField
    var first: Any? = null
    @JvmField
    var second: Any? = null
    @JvmField
    var third: Any? = null

    constructor(first: Any?, kind: Int, second: Any?, third: Any?) {
        this.kind = kind
        this.first = first
        this.second = second
        this.third = third
    }

    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            12 -> {
                // A fresh random boundary per instance. The third slot starts as an empty mutable
                // list.
                val boundary = UUID.randomUUID().toString()
                first = with(okio.ByteString) { boundary.encodeUtf8() }
                second = okhttp3.MultipartBody.MIXED
                third = ArrayList<Any>()

            }
            else -> {
                first = lazy(TaggedProvider(23))
                second = lazy(TaggedInitializer(0, this))
                third = lazy(TaggedInitializer(1, this))

            }
        }
    }

    override fun get(): Any {
        return ContextComponent(
            (this.first as Provider).get() as Context,
            16,
            (this.second as Provider).get() as Store,
            (this.third as ScopedProvider).get() as Config
        )
    }


    override fun a() {
        (first as m_2).j.launch(block = `d$d$a$a`(
            first as m_2, second as g0_2, third as com.moloco.sdk.internal.ortb.model.v_2, null))
    }

    override fun e(timeoutError: com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors.a) {
        (first as m_2).j.launch(block = `d$d$a$c`(
            first as m_2, second as g0_2, timeoutError, null))
    }
    override fun a(internalError: com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors.c) {
        (first as m_2).j.launch(block = `d$d$a$b`(
            first as m_2, second as g0_2, internalError, null))
    }
}
