package com.google.common.reflect

import com.moloco.sdk.internal.publisher.`d$d$a$a`
import com.moloco.sdk.internal.publisher.`d$d$a$b`
import com.moloco.sdk.internal.publisher.`d$d$a$c`
import com.moloco.sdk.internal.publisher.g0_2
import com.moloco.sdk.internal.publisher.m_2

/**
 * Library internals that sat in x_2: Moloco's ad-load listener (its renderer's loaded, timeout and
 * error callbacks, which post to the publisher's private coroutines). Nothing in the app builds an
 * x_2 around a Moloco publisher, so this file stays out of the build.
 */
class x_2Internals(@JvmField val first: Any?, @JvmField val second: Any?, @JvmField val third: Any?) :
    com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.e_2 {

    override fun a() {
        kotlinx.coroutines.e0.E((first as m_2).j, null, null, `d$d$a$a`(
            first as m_2, second as g0_2, third as com.moloco.sdk.internal.ortb.model.v_2, null), 3)
    }

    override fun e(timeoutError: com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors.a) {
        kotlinx.coroutines.e0.E((first as m_2).j, null, null, `d$d$a$c`(
            first as m_2, second as g0_2, timeoutError, null), 3)
    }
    override fun a(internalError: com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors.c) {
        kotlinx.coroutines.e0.E((first as m_2).j, null, null, `d$d$a$b`(
            first as m_2, second as g0_2, internalError, null), 3)
    }
}
