/*
 * Declares a read-only collection type that is also an ImmutableSet, covariant in E.
 */
package app.collections

interface ImmutableCollection<out E> : ImmutableSet<E>
