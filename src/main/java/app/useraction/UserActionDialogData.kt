package app.useraction

import java.util.LinkedHashMap

data class UserActionDialogData(
        val expireTime: Long,
        val pages: MutableMap<String, UserActionPop>
) {
    /**
     * Declared in the body, so userId is left out of equals, hashCode, toString and copy; set
     * after the fetch to the user it was fetched for.
     */
    var userId = 0
}
