/*
 * Pairs a group number with an optional data offset, compared by value.
 */
package androidx.compose.runtime.tooling

public data class ObjectLocation(public val group: Int, public val dataOffset: Int?)
