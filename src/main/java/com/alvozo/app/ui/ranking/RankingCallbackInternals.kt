package com.alvozo.app.ui.ranking

import io.ktor.client.plugins.t_2
import kotlinx.coroutines.cancel
import app.serialization.PolymorphicKClassSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialKind

/**
 * Library internals that sat in RankingCallback (its kinds 23 to 27): a polymorphic serializer's
 * descriptor builder (built only by DispatchingInvokerInternals, itself out of the build), Ktor
 * client internals (a failed call's job, installing a plug-in under its key, closing the Android
 * engine and an SSE session). Nothing in the app builds a RankingCallback of those kinds, so this file stays out of
 * the build.
 */
class RankingCallbackInternals(@JvmField val target: Any, @JvmField val kind: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = when (kind) {
        23 -> {
            val self = target as PolymorphicKClassSerializer<*>
            val builder = p1 as ClassSerialDescriptorBuilder

            String.serializer()
            // Elements are added in this order: "type" first, then "value".
            builder.element("type", String.serializer().descriptor)
            builder.element(
                "value",
                android.support.v4.media.session.b_2.k(
                    "kotlinx.serialization.Polymorphic<${self._baseClass.simpleName}>",
                    SerialKind.CONTEXTUAL,
                    emptyArray<SerialDescriptor>()
                )
            )
            // The built descriptor carries the same annotations as the serializer.
            builder.annotations = self.annotations
            Unit
        }

        24 -> {
            val self = target as io.ktor.client.a
            (p1 as Throwable?)?.run { self.a_4.cancel(null) }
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
