package group.deny.snsauth

import android.app.Activity
import android.content.Intent
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.facebook.AccessToken
import com.facebook.internal.CallbackManagerImpl.RequestCodeOffset
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.linecorp.linesdk.LineApiResponseCode
import com.linecorp.linesdk.auth.LineLoginApi
import group.deny.snsauth.otherlogins.TwitterLoginManager

/**
 * A headless fragment that AuthManager adds to its fragment manager. It launches each provider's
 * sign-in screen for a result and posts the outcome as an AuthResult to its AuthViewModel, which
 * AuthManager observes for the login screen.
 */
class AuthFragment : Fragment(), AuthCallbackListener {

    /**
     * The ids are kept in the arguments, so a fragment that its manager recreates still has them.
     */
    val googleClientId: Lazy<String?> = lazy { arguments?.getString(ARG_GOOGLE_CLIENT_ID) }
    val lineChannelId: Lazy<String?> = lazy { arguments?.getString(ARG_LINE_CHANNEL_ID) }

    val viewModel: AuthViewModel by lazy { ViewModelProvider(this)[AuthViewModel::class.java] }

    /**
     * Built on the first Google login. Added as an observer of this fragment's lifecycle, it builds
     * its clients at once (the lifecycle is already created) and drops its callback on destroy.
     */
    val googleLoginManager: Lazy<GoogleLoginManager> = lazy {
        GoogleLoginManager(requireContext(), googleClientId.value).also {
            it.callback = this
            lifecycle.addObserver(it)
        }
    }

    private val twitterLoginManager by lazy { TwitterLoginManager() }

    /**
     * An intent is launched for a result (the Google sign-in screen); a finished result is posted
     * as it is.
     */
    override fun launchAuth(intent: Intent?, result: AuthResult?) {
        if (intent != null) {
            startActivityForResult(intent, REQUEST_GOOGLE_SIGN_IN)
        }
        if (result != null) {
            viewModel.addAuthCallback(result)
        }
    }

    fun startTwitterAuth() {
        twitterLoginManager.mAuthClient.authorize(requireActivity(), TwitterLoginManager.createCallback(viewModel.callbacks))
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            REQUEST_GOOGLE_SIGN_IN -> {
                // The server auth code goes under "token", so the login screen sends it as a code.
                val task = GoogleSignIn.getSignedInAccountFromIntent(data)
                if (task.isSuccessful) {
                    viewModel.addAuthCallback(
                        SucceedResult(mapOf("token" to task.result.serverAuthCode), AuthType.AUTH_TYPE_GOOGLE)
                    )
                } else if (resultCode == Activity.RESULT_CANCELED) {
                    viewModel.addAuthCallback(CanceledResult(12501, AuthType.AUTH_TYPE_GOOGLE))
                } else {
                    viewModel.addAuthCallback(FailureResult(1001, AuthType.AUTH_TYPE_GOOGLE))
                }
            }

            REQUEST_LINE_LOGIN -> {
                val result = LineLoginApi.getLoginResultFromIntent(data)
                when (result.responseCode) {
                    LineApiResponseCode.SUCCESS -> viewModel.addAuthCallback(
                        SucceedResult(
                            mapOf("token" to result.lineCredential.accessToken.tokenString),
                            AuthType.AUTH_TYPE_LINE
                        )
                    )
                    LineApiResponseCode.CANCEL -> viewModel.addAuthCallback(CanceledResult(1001, AuthType.AUTH_TYPE_LINE))
                    else -> viewModel.addAuthCallback(FailureResult(1001, AuthType.AUTH_TYPE_LINE))
                }
            }

            RequestCodeOffset.Login.toRequestCode() -> {
                // The login manager's callback, registered under this code when the login started,
                // makes the returned token the current one.
                com.facebook.internal.i_2().a(requestCode, resultCode, data)
                val accessToken = AccessToken.getCurrentAccessToken()
                if (resultCode == Activity.RESULT_OK && accessToken != null) {
                    viewModel.addAuthCallback(SucceedResult(mapOf("token" to accessToken.token), AuthType.AUTH_TYPE_FACEBOOK))
                } else if (resultCode == Activity.RESULT_CANCELED) {
                    viewModel.addAuthCallback(CanceledResult(1001, AuthType.AUTH_TYPE_FACEBOOK))
                } else {
                    viewModel.addAuthCallback(FailureResult(1001, AuthType.AUTH_TYPE_FACEBOOK))
                }
            }
        }
    }

    companion object {
        private const val TAG = "group.deny.snsauth.AuthFragment"
        private const val ARG_GOOGLE_CLIENT_ID = "google_client_id"
        private const val ARG_LINE_CHANNEL_ID = "line_channel_id"
        const val REQUEST_GOOGLE_SIGN_IN = 2021
        const val REQUEST_LINE_LOGIN = 2022

        /**
         * The fragment already in the manager is reused; otherwise a new one with the manager's
         * ids is added at once, so it has a context as soon as this returns.
         */
        @JvmStatic
        fun newInstance(authManager: AuthManager): AuthFragment {
            val fragmentManager = authManager.fragmentManager
            (fragmentManager.findFragmentByTag(TAG) as? AuthFragment)?.let { return it }
            val fragment = AuthFragment()
            fragment.arguments = bundleOf(
                ARG_GOOGLE_CLIENT_ID to authManager.googleClientId,
                ARG_LINE_CHANNEL_ID to authManager.lineChannelId
            )
            fragmentManager.beginTransaction().add(fragment, TAG).commitNow()
            return fragment
        }
    }
}
