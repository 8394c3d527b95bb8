/*
 * Runs Google sign-in for AuthFragment as a lifecycle observer. onCreate builds the GoogleSignIn
 * client and the Credential Manager request and captures the owner's coroutine scope, so login
 * does nothing until onCreate has run. login either asks the Credential Manager for a Google ID
 * credential, which handleCredentialResult turns into a SucceedResult or FailureResult, or hands
 * the fragment the classic sign-in intent through launchAuth. When no credential is found, the
 * first path falls back to the second. Results go to callback, which onDestroy clears.
 */
package group.deny.snsauth

import android.content.Context
import androidx.credentials.CredentialManager
import androidx.credentials.CustomCredential
import androidx.credentials.GetCredentialRequest
import androidx.credentials.GetCredentialResponse
import androidx.credentials.exceptions.GetCredentialException
import androidx.credentials.exceptions.NoCredentialException
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.Scope
import com.google.android.libraries.identity.googleid.GetSignInWithGoogleOption
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential
import com.google.android.libraries.identity.googleid.GoogleIdTokenParsingException
import kotlinx.coroutines.launch

class GoogleLoginManager(
    private val context: Context,
    private val serverClientId: String?
) : DefaultLifecycleObserver {

    /**
     * Set only in onCreate; before that, login sees it uninitialised and returns without any
     * result.
     */
    private lateinit var mGoogleSignInClient: GoogleSignInClient
    /**
     * Set by the owner. The intent paths and handleCredentialResult cast it to AuthFragment, and a
     * null value drops every result.
     */
    var callback: AuthCallbackListener? = null
    /**
     * Null until onCreate builds the one-option Google request.
     */
    private var credentialClient: GetCredentialRequest? = null
    private lateinit var scope: LifecycleCoroutineScope

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        // Asks for the email scope, the email address and a server auth code for serverClientId; a
        // null id is passed as an empty string.
        val googleSignInOptions =
            GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestScopes(Scope("email"))
                .requestServerAuthCode(serverClientId ?: "")
                .requestEmail()
                .build()
        this.mGoogleSignInClient = GoogleSignIn.getClient(context, googleSignInOptions)
        // Coroutines that login launches run in this scope and are cancelled when the owner is
        // destroyed.
        this.scope = owner.lifecycleScope

        // A null server client id becomes an empty string here too, as in the sign-in options
        // above.
        val googleIdOption =
            GetSignInWithGoogleOption.Builder(serverClientId ?: "").build()

        credentialClient =
            GetCredentialRequest(listOf(googleIdOption))
    }

    /**
     * isSelect true tries the Credential Manager first; false goes straight to the sign-in intent.
     * Other GetCredentialException cases report a FailureResult with code 1001.
     */
    fun login(isSelect: Boolean) {
        if (this::mGoogleSignInClient.isInitialized) {
            if (isSelect) {
                // The lifecycle scope runs on the main dispatcher, so the callback always runs on
                // the main thread.
                scope.launch {
                    try {
                        // A null request ends the coroutine without reporting any result.
                        val request = credentialClient ?: return@launch
                        val result =
                            CredentialManager.create(context).getCredential(context, request)
                        handleCredentialResult(this@GoogleLoginManager, result)
                    } catch (e: NoCredentialException) {
                        // With no credential available, login retries through the intent path,
                        // which may revoke access first.
                        login(false)
                    } catch (e: GetCredentialException) {
                        // Cancelled or failed request
                        e.printStackTrace()
                        // Calls launchAuth through the listener type, without the AuthFragment
                        // cast that the other paths use.
                        callback?.launchAuth(
                            null,
                            FailureResult(
                                errorCode = 1001,
                                authType = AuthType.AUTH_TYPE_GOOGLE
                            )
                        )
                    }
                }
            } else if (GoogleSignIn.getLastSignedInAccount(context) != null) {
                // With a last signed-in account, access is revoked first. addOnCompleteListener
                // fires on failure as well, so the intent is sent either way.
                mGoogleSignInClient.revokeAccess().addOnCompleteListener {
                    val signInIntent = mGoogleSignInClient.signInIntent
                    // The listener must be an AuthFragment here; otherwise the cast throws
                    // ClassCastException.
                    callback?.let { (it as AuthFragment).launchAuth(signInIntent, null) }
                }
            } else {
                val signInIntent = mGoogleSignInClient.signInIntent
                callback?.let { (it as AuthFragment).launchAuth(signInIntent, null) }
            }
        }
    }

    companion object {
        @JvmStatic
        fun handleCredentialResult(
            googleLoginManager: GoogleLoginManager,
            result: GetCredentialResponse
        ) {
            // Only a CustomCredential of the Google ID token type gives a SucceedResult with an
            // "idToken" entry. Any other credential, or a parse failure, reports FailureResult
            // with code 1001. A null callback drops the result without notice.
            val credential = result.credential
            when (credential) {
                is CustomCredential -> {
                    // The type must match this string exactly; any other custom credential type
                    // goes to the failure branch.
                    if (credential.type == "com.google.android.libraries.identity.googleid.TYPE_GOOGLE_ID_TOKEN_CREDENTIAL") {
                        try {
                            // Parse the Google ID token from the credential data
                            val googleIdTokenCredential = GoogleIdTokenCredential.createFrom(credential.data)
                            val token = googleIdTokenCredential.idToken
                            val callback = googleLoginManager.callback
                            val svResult =
                                SucceedResult(
                                    mapOf("idToken" to token),
                                    AuthType.AUTH_TYPE_GOOGLE
                                )
                            if (callback != null) {
                                (callback as AuthFragment).launchAuth(null, svResult)
                            }
                        } catch (e: GoogleIdTokenParsingException) {
                            val callback = googleLoginManager.callback
                            val hrResult =
                                FailureResult(
                                    1001,
                                    AuthType.AUTH_TYPE_GOOGLE
                                )
                            if (callback != null) {
                                (callback as AuthFragment).launchAuth(null, hrResult)
                            }
                        }
                    } else {
                        val callback = googleLoginManager.callback
                        val hrResult =
                            FailureResult(
                                1001,
                                AuthType.AUTH_TYPE_GOOGLE
                            )
                        if (callback != null) {
                            (callback as AuthFragment).launchAuth(null, hrResult)
                        }
                    }
                }

                else -> {
                    val callback = googleLoginManager.callback
                    val hrResult =
                        FailureResult(
                            1001,
                            AuthType.AUTH_TYPE_GOOGLE
                        )
                    if (callback != null) {
                        (callback as AuthFragment).launchAuth(null, hrResult)
                    }
                }
            }
        }
    }

    /**
     * Results that arrive after destruction, such as a finished revokeAccess task, are dropped.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        this.callback = null
    }
}
