package group.deny.snsauth

import android.content.Context
import androidx.credentials.CredentialManager
import androidx.credentials.GetCredentialRequest
import androidx.credentials.GetCredentialResponse
import androidx.credentials.exceptions.GetCredentialException
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/**
 * Both fields must be set before login runs. Reading mGoogleSignInRequest while it is unset throws
 * instead of starting sign-in.
 */
class GoogleLoginManager(val context: Context) {
    lateinit var mGoogleSignInRequest: GetCredentialRequest
    var callback: AuthCallbackListener? = null

    fun login(forceLogin: Boolean) {
        // MainScope runs on the main dispatcher, so the callback always runs on the main thread.
        MainScope().launch {
            try {
                val result = CredentialManager.create(context).getCredential(context, mGoogleSignInRequest)
                handleCredentialResult(result)
            } catch (e: GetCredentialException) {
                e.printStackTrace()
                callback?.launchAuth(
                    null,
                    FailureResult(
                        errorCode = 1001,
                        authType = AuthType.AUTH_TYPE_GOOGLE
                    )
                )
            }
        }
    }

    private fun handleCredentialResult(result: GetCredentialResponse) {
        val data = result.credential.data
        // Each key in the credential data becomes a map entry. Values that are not strings map to
        // null.
        val token = data.keySet().associateWith { data.getString(it) }
        callback?.launchAuth(null, SucceedResult(token, AuthType.AUTH_TYPE_GOOGLE))
    }
}
