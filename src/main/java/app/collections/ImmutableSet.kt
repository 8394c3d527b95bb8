/*
 * A read-only set interface, covariant in E, that adds nothing to Set.
 */
package app.collections

interface ImmutableSet<out E> : Set<E>
