/*
 * Wraps a feed payload as a value with a fixed type of 99, whose equality depends only on data.
 */
package app.feed

public class HomeFeedData(@JvmField public val data: Any) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is HomeFeedData) return false
        if (data != other.data) return false
        return true
    }

    override fun hashCode(): Int {
        // The feed type of this item is always 99.
        var result = 99.hashCode()
        result = 31 * result + data.hashCode()
        return result
    }

    override fun toString(): String {
        return "HomeFeedData(type=HomeFeedType(type=99), data=$data)"
    }
}
