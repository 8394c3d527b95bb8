/*
 * Describes a downloadable package by update time, size, model name and URL, with a mutable local
 * file path and a pendingUpgrade flag. Equality and hashing are written by hand so that
 * pendingUpgrade, which sits outside the constructor, takes part in both.
 */
package offline

data class OfflinePackageInfo(
    val updateTime: Int,
    val packageSize: Long,
    val modelName: String,
    val url: String,
    var filePath: String?
) {
    /**
     * Starts true on every new instance, including those made by copy(), because it is not a
     * constructor parameter.
     */
    var pendingUpgrade: Boolean = true

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is OfflinePackageInfo) {
            return false
        }
        return updateTime == other.updateTime &&
            modelName == other.modelName &&
            url == other.url &&
            packageSize == other.packageSize &&
            pendingUpgrade == other.pendingUpgrade &&
            filePath == other.filePath
    }

    /**
     * Changing filePath or pendingUpgrade changes this hash, so an instance should not be mutated
     * while it is a key in a hashed collection.
     */
    override fun hashCode(): Int {
        var result = updateTime.hashCode()
        result = 31 * result + modelName.hashCode()
        result = 31 * result + url.hashCode()
        result = 31 * result + packageSize.hashCode()
        // The flag contributes 1 or 0 rather than Boolean's own hash.
        result = 31 * result + (if (pendingUpgrade) 1 else 0)
        result = 31 * result + (filePath?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "OfflinePackageInfo(updateTime=$updateTime, modelName=$modelName, url=$url, " +
            "packageSize=$packageSize, pendingUpgrade=$pendingUpgrade, filePath=$filePath)"
    }
}
