/*
 * Holds one parsed markup piece as a type code, a prefix and a value. Equality and hashing use all
 * three fields in the same way, so two tokens with equal contents compare equal and hash alike.
 */
package app.ui

class Token(val type: Int, val prefix: String, val value: String) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Token) return false
        return type == other.type && prefix == other.prefix && value == other.value
    }

    override fun hashCode(): Int {
        var result = type.hashCode()
        result = 31 * result + prefix.hashCode()
        result = 31 * result + value.hashCode()
        return result
    }

    override fun toString(): String {
        return "Token(type=$type, prefix=$prefix, value=$value)"
    }
}
