package group.deny.snsauth

import androidx.fragment.app.FragmentManager

data class AuthBuilder(val fragmentManager: FragmentManager) {
    /**
     * google client id
     */
    var googleClientId: String? = null

    /**
     * line channel id
     */
    var lineChannelId: String? = null

    /**
     * equals and toString use only fragmentManager; the two ids are ignored.
     */
    override fun toString() = "Builder(fragmentManager=$fragmentManager)"

    /** Sets [googleClientId], under the name the sign-in screens call. */
    @JvmName("withGoogleClientId")
    fun setGoogleClientId(id: String) {
        googleClientId = id
    }
}
