/*
 * Keeps one lazily built TwitterAuthClient per manager, and offers a static factory that wraps a
 * MutableLiveData of AuthResult in a TwitterAuthCallback for the Twitter SDK's login callback.
 */
package group.deny.snsauth.otherlogins

import androidx.lifecycle.MutableLiveData
import group.deny.snsauth.AuthResult
import com.twitter.sdk.android.core.Callback
import com.twitter.sdk.android.core.TwitterSession
import com.twitter.sdk.android.core.identity.TwitterAuthClient

class TwitterLoginManager {


    /**
     * Created on the first read of mAuthClient, so building the manager alone makes no client.
     */
    private val authClient = lazy { TwitterAuthClient() }

    val mAuthClient: TwitterAuthClient
        get() = authClient.value

    companion object {

        @Volatile
        private var instance: TwitterLoginManager? = null

        @JvmStatic
        fun createCallback(authCallback: MutableLiveData<AuthResult>): Callback<TwitterSession> {
            return TwitterAuthCallback(authCallback)
        }
    }

}
