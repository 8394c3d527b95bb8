package com.google.common.reflect

import com.google.common.collect.ImmutableList
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Method
import java.lang.reflect.Type

/**
 * Answers a type-variable proxy's calls from the artificial type variable [a] (an x_2 of kind 0):
 * its declaration, name and bounds; equality and hash as [a]'s.
 */
class y_2(@JvmField val a: x_2) : InvocationHandler {
    override fun invoke(proxy: Any?, method: Method, args: Array<out Any?>?): Any? = when (method.name) {
        "getGenericDeclaration" -> a.first
        "getName", "getTypeName", "toString" -> a.second
        "getBounds" -> (a.third as ImmutableList<*>).toTypedArray<Any?>().map { it as Type }.toTypedArray()
        "equals" -> a == args?.get(0)
        "hashCode" -> a.hashCode()
        else -> throw UnsupportedOperationException(method.name)
    }
}
