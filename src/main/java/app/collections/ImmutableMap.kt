/*
 * A read-only map whose builder() hands back a mutable MapBuilder of the same key and value types.
 */
package app.collections

interface ImmutableMap<K, out V> : Map<K, V> {
    public fun builder(): MapBuilder<K, @UnsafeVariance V>
}
