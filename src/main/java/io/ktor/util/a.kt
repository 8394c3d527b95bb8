package io.ktor.util

import io.ktor.util.reflect.TypeInfo

/** A plug-in's attribute key, named [name]; Ktor 2.3 keys carry their name only, so [type] is not kept. */
fun a(name: String, @Suppress("UNUSED_PARAMETER") type: TypeInfo): AttributeKey<Any> = AttributeKey(name)
