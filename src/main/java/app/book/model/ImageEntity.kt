/*
 * Holds two nullable image strings, vert and horz, and compares and hashes them by value. With
 * both null the hash is 0, and vert "a" with horz null gives 97 * 31 = 3007.
 */
package app.book.model

class ImageEntity(
    val vert: String?,
    val horz: String?
) {
    override fun toString(): String {
        return "ImageEntity(vert=$vert, horz=$horz)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ImageEntity) return false

        if (vert != other.vert) return false
        if (horz != other.horz) return false

        return true
    }

    override fun hashCode(): Int {
        var result = vert?.hashCode() ?: 0
        result = 31 * result + (horz?.hashCode() ?: 0)
        return result
    }
}
