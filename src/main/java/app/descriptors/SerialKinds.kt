package app.descriptors

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.descriptors.PolymorphicKind
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.descriptors.StructureKind
import kotlin.reflect.KClass

/* kotlinx.serialization's descriptor kinds and helpers under the names the serializers use. */

@OptIn(ExperimentalSerializationApi::class)
object SerialKinds {
    val polymorphicKind: SerialKind = PolymorphicKind.OPEN
}

object ObjectKinds {
    val objectKind: SerialKind = StructureKind.OBJECT
}

/** A descriptor bound to the class it describes (a polymorphic base): its name carries the class's. */
@OptIn(ExperimentalSerializationApi::class)
class KClassBoundDescriptor(private val original: SerialDescriptor, val kClass: KClass<*>) : SerialDescriptor by original {
    override val serialName: String = "${original.serialName}<${kClass.simpleName}>"

    override fun equals(other: Any?): Boolean =
        other is KClassBoundDescriptor && original == other.original && kClass == other.kClass

    override fun hashCode(): Int = 31 * kClass.hashCode() + serialName.hashCode()
}

/** A built descriptor with its type parameters' descriptors. */
class SerialDescriptorBuilder(private val original: SerialDescriptor, val parameters: Array<SerialDescriptor>) :
    SerialDescriptor by original
