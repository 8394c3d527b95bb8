package app.serialization

import kotlinx.serialization.descriptors.SerialDescriptor

/** An enum's constants and, once given, the descriptor that stands for them. */
class EnumDescriptorHolder(val values: Array<out Enum<*>>, var cachedDescriptor: SerialDescriptor? = null)
