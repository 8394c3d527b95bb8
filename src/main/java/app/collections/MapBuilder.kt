/*
 * A mutable map that can produce an ImmutableMap of the same types through build().
 */
package app.collections

interface MapBuilder<K, V> : MutableMap<K, V> {
    public fun build(): ImmutableMap<K, V>
}
