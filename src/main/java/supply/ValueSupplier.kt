package supply

/** Supplies a value while it is valid. */
interface ValueSupplier {
    fun provide(): Any?

    fun isValid(): Boolean
}
