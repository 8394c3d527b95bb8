package com.alvozo.app.ui.ranking

import io.ktor.client.plugins.t_2
import kotlinx.coroutines.e0

/**
 * Library internals that sat in RankingCallback (its kinds 24 to 27): Ktor client internals (a
 * failed call's job, installing a plug-in under its key, closing the Android engine and an SSE
 * session). Nothing in the app builds a RankingCallback of those kinds, so this file stays out of
 * the build.
 */
class RankingCallbackInternals(@JvmField val target: Any, @JvmField val kind: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = when (kind) {
        24 -> {
            val self = target as io.ktor.client.a
            (p1 as Throwable?)?.run { e0.m(self.a_4, null) }
            Unit
        }

        25 -> {
            val self = target as io.ktor.client.plugins.s_2<Any, Any>
            val scope = p1 as io.ktor.client.a

            val attributes = scope.i.a(t_2.a, io.ktor.client.b_2(0)) as io.ktor.util.g_2
            // Throws NullPointerException when no entry is registered under self.key.
            val plugin = self.q(scope.k.b[self.key]!! as (Any) -> Unit)
            // The plugin is installed before it is stored under its key.
            self.o(plugin, scope)
            attributes.e(self.key, plugin)
            Unit
        }

        26 -> {
            (target as io.ktor.client.engine.android.b_2).close()
            Unit
        }

        27 -> {
            (target as io.ktor.client.plugins.sse.e_2).e()
            Unit
        }

        else -> Unit
    }
}
