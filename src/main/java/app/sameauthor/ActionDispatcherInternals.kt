package app.sameauthor

import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import kotlin.jvm.internal.Ref
import kotlin.jvm.internal.TypeReference
import kotlin.reflect.KTypeProjection
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.internal.s_2
import serializers.SingletonSerializer
import serializers.TripleEntrySerializer

/**
 * Library internals that sat in ActionDispatcher (its kinds 3, 4, 5, 7, 8, 9, 12 and 13): the
 * Kotlin collections' and type references' string forms, a coroutine mutex's unlock, a JSON tree
 * writer's steps and two serializers' descriptor builders. Nothing in the app builds an
 * ActionDispatcher of those kinds, so this file stays out of the build.
 */
class ActionDispatcherInternals(val target: Any, val kind: Int) : (Any?) -> Any? {
    /**
     * Fixes kind 7, so invoking this instance passes null to f on the given mutex.
     */
    constructor(mutex: kotlinx.coroutines.sync.d, owner: kotlinx.coroutines.sync.b_2) : this(mutex, 7)

    override fun invoke(p1: Any?): Any? {
        when (kind) {
            3 -> {
                val collection = target as kotlin.collections.AbstractCollection<*>
                // An element that is the collection itself is printed as a marker instead of being
                // stringified. Recursing into it would never end.
                return if (p1 === collection) "(this Collection)" else p1.toString()
            }
            4 -> {
                val map = target as kotlin.collections.AbstractMap<*, *>
                val entry = p1 as Map.Entry<*, *>
                val key = entry.key
                val value = entry.value
                // The same self-reference guard applies separately to the key and the value of
                // each entry.
                return "${if (key === map) "(this Map)" else key.toString()}=${if (value !== map) value.toString() else "(this Map)"}"
            }
            5 -> {
                return TypeReference.a(target as TypeReference, p1 as KTypeProjection)
            }
            7 -> {
                val target = target as kotlinx.coroutines.sync.d
                target.f(null)
            }
            8 -> {
                val target = target as s_2
                target.O(target.a.last() as String, p1 as JsonElement)
            }
            9 -> {
                val target = target as Ref.ObjectRef<JsonElement>
                target.element = p1 as JsonElement
            }
            12 -> {
                val target = target as SingletonSerializer<*>
                val builder = p1 as ClassSerialDescriptorBuilder
                builder.annotations = target.annotations
            }
            13 -> {
                val target = target as TripleEntrySerializer<*, *, *>
                val builder = p1 as ClassSerialDescriptorBuilder
                // The order of these calls fixes the element indices: first is 0, second is 1,
                // third is 2.
                builder.element("first", target.firstSerializer.descriptor)
                builder.element("second", target.secondSerializer.descriptor)
                builder.element("third", target.thirdSerializer.descriptor)
            }
        }
        return Unit
    }
}
