package app.useraction

import java.util.LinkedHashMap

data class UserActionDialogData(
        val expireTime: Long,
        val pops: LinkedHashMap<*, *>
) {
    /**
     * Declared in the body, so counter is left out of equals, hashCode, toString and copy.
     */
    var counter = 0
}
