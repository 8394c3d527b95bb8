package app.serialinternal

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.elementDescriptors

/** A descriptor's hash from its name, type parameters and elements' names and kinds. */
@OptIn(ExperimentalSerializationApi::class)
object SerializerFactory {
    fun compute(descriptor: SerialDescriptor, typeParameters: Array<SerialDescriptor>): Int {
        var result = descriptor.serialName.hashCode()
        result = 31 * result + typeParameters.contentHashCode()
        result = 31 * result + descriptor.elementDescriptors.fold(1) { acc, d -> 31 * acc + d.serialName.hashCode() }
        result = 31 * result + descriptor.elementDescriptors.fold(1) { acc, d -> 31 * acc + d.kind.hashCode() }
        return result
    }
}

/** The serializer of Unit (an object serializer: the one instance, no fields). */
class UnitSerializerHolder(val objectInstance: Any = Unit)
