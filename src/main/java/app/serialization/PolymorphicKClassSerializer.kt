/*
 * Serialization and deserialization are delegated to a PolymorphicSerializer for baseClass. Only
 * the descriptor and toString are replaced here. The descriptor has two elements: a string "type"
 * and a contextual "value" whose serial name embeds the base class's qualified name.
 */
package app.serialization

import kotlin.LazyThreadSafetyMode
import kotlin.reflect.KClass
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.PolymorphicKind
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.descriptors.buildSerialDescriptor
import kotlinx.serialization.KSerializer
import kotlinx.serialization.PolymorphicSerializer

// Polymorphic serializer for a base class without listed subclasses; its descriptor is built lazily.
@OptIn(InternalSerializationApi::class)
public class PolymorphicKClassSerializer(
    public val baseClass: KClass<*>,
) : KSerializer<Any> by PolymorphicSerializer(@Suppress("UNCHECKED_CAST") (baseClass as KClass<Any>)) {

    /**
     * Always empty, since no subclasses are registered here.
     */
    public val subclasses: List<KClass<out Any>> = emptyList()

    /**
     * With PUBLICATION mode, threads racing on first access may each build a descriptor, but only
     * one of them is kept. That is harmless because building has no side effects.
     */
    override val descriptor: SerialDescriptor by lazy(LazyThreadSafetyMode.PUBLICATION) {
        buildSerialDescriptor(
            serialName = "kotlinx.serialization.PolymorphicSerializer",
            kind = PolymorphicKind.OPEN,
        ) {
            element("type", String.serializer().descriptor)
            element(
                elementName = "value",
                descriptor = buildSerialDescriptor(
                    serialName = "kotlinx.serialization.Sealed<${baseClass.qualifiedName}>",
                    kind = SerialKind.CONTEXTUAL,
                ) {},
            )
        }
    }

    /**
     * Names the base class, which tells serializers apart in error messages and logs.
     */
    override fun toString(): String = "kotlinx.serialization.PolymorphicSerializer(baseClass: $baseClass)"
}
