package holder

/**
 * Holds one value, given at construction and read back as value: a view for a keyboard
 * controller, a module or database handed to a provider, a bound item.
 */
class ValueHolder(@JvmField val value: Any?)
