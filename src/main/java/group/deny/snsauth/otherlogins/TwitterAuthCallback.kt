package group.deny.snsauth.otherlogins

import androidx.lifecycle.MutableLiveData
import com.twitter.sdk.android.core.Callback
import com.twitter.sdk.android.core.Result
import com.twitter.sdk.android.core.TwitterException
import com.twitter.sdk.android.core.TwitterSession
import group.deny.snsauth.AuthResult
import group.deny.snsauth.AuthType
import group.deny.snsauth.FailureResult
import group.deny.snsauth.SucceedResult

/**
 * Posts a Twitter login's outcome to the auth results: the session's token and secret on success,
 * a FailureResult with code 1001 otherwise.
 */
class TwitterAuthCallback(private val authCallback: MutableLiveData<AuthResult>) : Callback<TwitterSession>() {
    override fun success(result: Result<TwitterSession>) {
        val authToken = result.data.authToken
        authCallback.postValue(
            SucceedResult(mapOf("token" to authToken.token, "secret" to authToken.secret), AuthType.AUTH_TYPE_TWITTER)
        )
    }

    override fun failure(exception: TwitterException) {
        authCallback.postValue(FailureResult(1001, AuthType.AUTH_TYPE_TWITTER))
    }
}
