/*
 * Wraps one l_2 value with no wrapper object in most uses.
 */
package androidx.compose.runtime

@JvmInline
value class SkippableUpdater(val composer: l_2)
