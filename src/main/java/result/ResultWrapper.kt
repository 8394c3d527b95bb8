package result

/** A value handed on down a stream as one item, the way ActionWrapper 8 wraps a supplier's value. */
class ResultWrapper(@JvmField val value: Any?)
