package app.framework.common.ui.reader_group

import app.net.http.TextHolder
import app.serialization.TypeArgsProvider
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.nullable
import kotlin.coroutines.CombinedContext
import kotlin.coroutines.CoroutineContext
import kotlin.reflect.KClass
import kotlin.reflect.KTypeProjection
import kotlinx.coroutines.flow.internal.SafeCollector
import kotlinx.serialization.parametrizedSerializerOrNull
import kotlinx.serialization.serializersForParameters
import io.ktor.client.plugins.g0_2

/**
 * Library internals once merged into ReaderGroupFunction2 (kinds 4 and 5: Ktor's retry delay;
 * kind 20: a character of Ktor's text holder; kinds 15 and 16: kotlinx.serialization's
 * parametrized serializers, made only by the left-out SerializerFactories; kinds 21 and 27:
 * coroutine context internals). Nothing in the build makes a ReaderGroupFunction2 of these kinds
 * (only 0, 7 and 14), so they stay here, out of the build.
 */
internal fun readerGroupFunction2Internals(caseIndex: Int, p1: Any?, p2: Any?): Any? = when (caseIndex) {
        // Returns a fixed 100 whatever the arguments.
        4 -> ({ _: g0_2, _: Int -> 100L })(p1 as g0_2, p2 as Int)
        5 -> ({ _: g0_2, _: Int -> 100L })(p1 as g0_2, p2 as Int)
        20 -> ({ pVar: TextHolder, pInt: Int -> pVar.text[pInt] })(p1 as TextHolder, p2 as Int)
        // Fails with a NullPointerException if serializersForTypes returns null. Case 16 differs
        // only in passing 1 instead of 0 and in wrapping a non-null result.
        15 -> ({ type: KClass<*>, params: List<KTypeProjection> ->
                    (type as KClass<Any>).parametrizedSerializerOrNull(
                        kotlinx.serialization.modules.a.a.serializersForParameters(params, true)!!,
                        TypeArgsProvider(params, 0)
                    )
                })(p1 as KClass<*>, p2 as @ParameterName(name = "params") List<KTypeProjection>)
        16 -> ({ type: KClass<*>, params: List<KTypeProjection> ->
                    (type as KClass<Any>).parametrizedSerializerOrNull(
                        kotlinx.serialization.modules.a.a.serializersForParameters(params, true)!!,
                        TypeArgsProvider(params, 1)
                    )
                        ?.let { (it as KSerializer<Any>).nullable }
                })(p1 as KClass<*>, p2 as @ParameterName(name = "params") List<KTypeProjection>)
        21 -> CombinedContext.a(p1 as String, p2 as CoroutineContext.Element)
        27 -> SafeCollector.c(p1 as Int, p2 as CoroutineContext.Element)
        else -> null
}
