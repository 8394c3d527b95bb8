/*
 * Starts a sign-in with Google, Facebook, LINE or Twitter through one lazily created AuthFragment,
 * and routes the fragment's result stream back to this manager. startLogin picks the provider
 * path. Google and LINE check their ids on the fragment and post a CanceledResult when an id is
 * empty. Google may show an update dialog instead of logging in, Facebook builds and launches its
 * own login request, and Twitter is handed to the fragment. On every path that does not throw, the
 * view model's callbacks are observed again with a fresh observer built from this manager.
 */
package group.deny.snsauth

import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.email.EmailStateObserver
import com.facebook.FacebookActivity
import com.facebook.FacebookException
import com.facebook.internal.CallbackManagerImpl.RequestCodeOffset
import com.facebook.internal.FragmentWrapper
import com.facebook.internal.instrument.crashshield.CrashShieldHandler
import com.facebook.internal.p0_2
import com.facebook.login.CodeChallengeMethod
import com.facebook.login.LoginClient
import com.facebook.login.LoginConfiguration
import com.facebook.login.PKCEUtil
import com.facebook.login.t_2
import com.facebook.login.u_2
import com.facebook.login.v_2
import com.facebook.AccessToken
import com.facebook.AuthenticationToken
import com.facebook.FacebookSdk
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.linecorp.linesdk.Scope
import com.linecorp.linesdk.auth.LineAuthenticationConfig
import com.linecorp.linesdk.auth.LineAuthenticationParams
import com.linecorp.linesdk.auth.internal.LineAuthenticationActivity
import com.linecorp.linesdk.internal.EncryptorHolder
import com.alvozo.app.DismissDispatcher
import com.hotbuku.hotbuku.R
import org.json.JSONException
import org.json.JSONObject
import java.util.Date

class AuthManager(val fragmentManager: FragmentManager, builder: AuthBuilder) {
    /**
     * Read from the builder once at construction, so later builder changes are not seen.
     * startLogin checks the fragment's ids, not these.
     */
    val googleClientId: String? = builder.googleClientId
    val lineChannelId: String? = builder.lineChannelId

    /**
     * Created on first access with this manager; getAuthFragment and every startLogin path use
     * this same instance.
     */
    private val mAuthFragment: AuthFragment by lazy { AuthFragment.newInstance(this) }

    /**
     * The adapter functions below read the first argument as result data or a code and the second
     * as the provider.
     */
    var onCancel: ((Any?, Any?) -> Any?)? = null
    var onSuccess: ((Any?, Any?) -> Any?)? = null
    var onFailure: ((Any?, Any?) -> Any?)? = null

    fun getAuthFragment() = mAuthFragment

    /**
     * Must run while the fragment is attached, because the Google, Facebook and LINE paths call
     * requireContext, which throws otherwise.
     */
    fun startLogin(authType: AuthType) {
        when (authType) {
            AuthType.AUTH_TYPE_GOOGLE -> {
                // A null id and an empty id both take the cancel path; the manager's own
                // googleClientId is not consulted here.
                if (mAuthFragment.googleClientId.value.isNullOrEmpty()) {
                    Toast.makeText(mAuthFragment.requireContext(), "Empty google client Id or No google auth sdk!", Toast.LENGTH_SHORT).show()
                    // Posts a cancel with code 12501, so the observer registered at the end of
                    // this method still gets an outcome.
                    mAuthFragment.viewModel.addAuthCallback(CanceledResult(12501, AuthType.AUTH_TYPE_GOOGLE))
                } else {
                    // Any status other than SUCCESS counts as unavailable and leads to the update
                    // dialog instead of a login.
                    val isGooglePlayServiceAvailable =
                        GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(mAuthFragment.requireContext(), 230815045) == ConnectionResult.SUCCESS
                    if (!isGooglePlayServiceAvailable) {
                        // The dialog starts no login itself; its two buttons and its dismiss go to
                        // ActionFunction and DismissDispatcher with the fragment and the indices
                        // 0, 1 and 2.
                        val dialog = AlertDialog.Builder(mAuthFragment.requireContext())
                            .setTitle(mAuthFragment.getString(R.string.update_dialog_title))
                            .setMessage(mAuthFragment.getString(R.string.update_dialog_message))
                            .setPositiveButton(mAuthFragment.getString(R.string.update_button_positive), ActionFunction(mAuthFragment, 0))
                            .setNegativeButton(mAuthFragment.getString(R.string.update_button_negative), ActionFunction(mAuthFragment, 1))
                            .setOnDismissListener(DismissDispatcher(mAuthFragment, 2)).create()
                        dialog.show()
                    } else {
                        // The flag is always true here, so GoogleLoginManager.login takes its
                        // Credential Manager path first.
                        mAuthFragment.googleLoginManager.value.login(isGooglePlayServiceAvailable)
                    }
                }
            }

            AuthType.AUTH_TYPE_FACEBOOK -> {
                // A still valid Facebook session is logged out before a new login starts
                val currentToken = AccessToken.getCurrentAccessToken()
                // Compared against now: a token whose expiry is now or later counts as valid, and
                // an expired token is left untouched.
                if (currentToken != null && !Date().after(currentToken.expires)) {
                    val activeLoginManager = v_2.f.c()
                    com.facebook.e_2.f.r().c(null, true)
                    AuthenticationToken.setCurrentAuthenticationToken(null)
                    com.facebook.g_2.f.t().a(null, true)
                    // Stores express_login_allowed as false in the preferences held by the login
                    // manager object.
                    val editor = activeLoginManager.c_3.edit()
                    editor.putBoolean("express_login_allowed", false)
                    editor.apply()
                }
                p0_2.d(mAuthFragment.requireContext())
                val loginManager = v_2.f.c()
                val permissions: Collection<String> = listOf("email", "public_profile")
                val fragmentWrapper = FragmentWrapper(mAuthFragment)
                // A single disallowed permission aborts the whole login with FacebookException
                // before any request or intent is built.
                for (permission in permissions) {
                    if (u_2.e(permission)) {
                        throw FacebookException("Cannot pass a publish or manage permission (" + permission + ") to a request for read authorization")
                    }
                }
                val loginConfig = LoginConfiguration(permissions)
                // The challenge starts as the verifier itself and S256 hashing replaces it. If
                // hashing throws FacebookException, the method switches to PLAIN and sends the
                // unchanged verifier as the challenge.
                var codeChallenge = loginConfig.codeVerifier
                var codeChallengeMethod = CodeChallengeMethod.S256
                try {
                    codeChallenge = PKCEUtil.generateCodeChallenge(codeChallenge, codeChallengeMethod)
                } catch (e: FacebookException) {
                    codeChallengeMethod = CodeChallengeMethod.PLAIN
                }
                val loginBehavior = loginManager.a_4
                // Permissions are passed as a set, so a name listed twice is sent once.
                val request = LoginClient.Request(
                    loginBehavior, loginConfig.permissions.toSet(), loginManager.b, loginManager.d, FacebookSdk.getApplicationId(),
                    androidx.media3.exoplayer.randomId("randomUUID().toString()"), loginManager.e, loginConfig.nonce,
                    loginConfig.codeVerifier, codeChallenge, codeChallengeMethod
                )
                // Marks the request as a reauthorization when an access token is still active at
                // this point.
                request.f = AccessToken.isCurrentAccessTokenActive()
                request.j = null
                request.k = false
                request.m = false
                request.n = false
                // Null when the fragment has no activity; it is passed on both to the logger
                // lookup and to the error report below.
                val activity = (fragmentWrapper.supportFragment as Fragment).activity
                val logger = u_2.a.d(activity)
                if (logger != null) {
                    val eventName = if (request.m) "foa_mobile_login_start" else "fb_mobile_login_start"
                    if (!CrashShieldHandler.isObjectCrashing(logger)) {
                        // Start-event logging is best effort. A JSON error drops only the extras,
                        // and other errors go to the crash shield. In both cases login continues.
                        try {
                            val bundle = u_2.b(request.e)
                            try {
                                val extras = JSONObject()
                                extras.put("login_behavior", loginBehavior.toString())
                                extras.put("request_code", RequestCodeOffset.Login.toRequestCode())
                                extras.put("permissions", TextUtils.join(",", request.b as Iterable<*>))
                                extras.put("default_audience", request.c.toString())
                                extras.put("isReauthorize", request.f)
                                val facebookVersion = logger.c
                                if (facebookVersion != null) {
                                    extras.put("facebookVersion", facebookVersion)
                                }
                                val targetApp = request.l
                                if (targetApp != null) {
                                    extras.put("target_app", targetApp.toString())
                                }
                                bundle.putString("6_extras", extras.toString())
                            } catch (e: JSONException) {
                            }
                            logger.b.h(bundle, eventName)
                        } catch (e: Throwable) {
                            CrashShieldHandler.handleThrowable(e, logger)
                        }
                    }
                }
                val requestCodeOffset = RequestCodeOffset.Login
                com.facebook.internal.i_2.b.o(requestCodeOffset.toRequestCode(), t_2(loginManager))
                val intent = Intent()
                // An explicit intent to FacebookActivity. The request travels as a Parcelable
                // inside a nested bundle rather than as a direct extra.
                intent.setClass(FacebookSdk.getApplicationContext(), FacebookActivity::class.java)
                intent.action = request.a.toString()
                val bundle = Bundle()
                bundle.putParcelable("request", request)
                intent.putExtra("com.facebook.LoginFragment:Request", bundle)
                var started = false
                // If resolveActivity returns null, no start is attempted. A start that throws
                // ActivityNotFoundException is handled the same way, leaving started false.
                if (FacebookSdk.getApplicationContext().packageManager.resolveActivity(intent, 0) != null) {
                    // Started from the support fragment, so the result comes back to that fragment
                    // with the login request code.
                    try {
                        (fragmentWrapper.supportFragment as Fragment).startActivityForResult(intent, requestCodeOffset.toRequestCode())
                        started = true
                    } catch (e: ActivityNotFoundException) {
                    }
                }
                // The failure is reported first and then thrown, so startLogin exits without
                // re-registering the result observer at its end.
                if (!started) {
                    val exception = FacebookException("Log in attempt failed: FacebookActivity could not be started. Please make sure you added FacebookActivity to the AndroidManifest.")
                    v_2.a(activity, LoginClient.Result.Code.ERROR, null, exception, false, request)
                    throw exception
                }
            }

            AuthType.AUTH_TYPE_LINE -> {
                // As with Google, a null or empty id posts a cancel, here with code 1001, instead
                // of starting the LINE flow.
                if (mAuthFragment.lineChannelId.value.isNullOrEmpty()) {
                    Toast.makeText(mAuthFragment.requireContext(), "Empty Line Channel Id", Toast.LENGTH_SHORT).show()
                    mAuthFragment.viewModel.addAuthCallback(CanceledResult(1001, AuthType.AUTH_TYPE_LINE))
                } else {
                    val context = mAuthFragment.requireContext()
                    val channelId = mAuthFragment.lineChannelId.value!!
                    val paramsBuilder = com.linecorp.linesdk.auth.a()
                    // Requests the profile and OpenID Connect scopes; the params object is then
                    // built from this builder.
                    paramsBuilder.a = listOf(Scope.PROFILE, Scope.OPENID_CONNECT)
                    val params = LineAuthenticationParams(paramsBuilder)
                    val config = LineAuthenticationConfig.Builder(channelId, context).build()
                    // One-time background initialisation
                    EncryptorHolder.initializeOnWorkerThread(context)
                    val intent = Intent(context, LineAuthenticationActivity::class.java)
                    intent.putExtra("authentication_config", config)
                    intent.putExtra("authentication_params", params)
                    // The LINE result comes back to the fragment under request code 2022.
                    mAuthFragment.startActivityForResult(intent, 2022)
                }
            }

            AuthType.AUTH_TYPE_TWITTER -> {
                mAuthFragment.startTwitterAuth()
            }

            else -> Unit
        }
        // Removing old observers first leaves one observer from this fragment, so repeated
        // startLogin calls do not deliver each result several times. postValue applies its value
        // later on the main thread, and LiveData hands the latest value to a newly added observer
        // once the fragment is started, so the cancels posted above still reach it.
        getAuthFragment().viewModel.callbacks.removeObservers(getAuthFragment())
        getAuthFragment().viewModel.callbacks.observe(getAuthFragment(), EmailStateObserver(this, 2))
    }

    /*
     * The callbacks under the forms the sign-in prompt sets them in: the provider's result map on
     * success, the failure as an exception, and a bare cancel.
     */
    fun onSuccess(block: (Map<String, String>) -> Unit) {
        // The data is cast, not checked. Null or non-map data makes the cast throw when the
        // callback runs, and entry types are not verified.
        @Suppress("UNCHECKED_CAST")
        onSuccess = { data, _ -> block(data as Map<String, String>) }
    }

    fun onFailure(block: (Throwable) -> Unit) {
        // The code and provider become the message of an IllegalStateException; for example, code
        // 1001 gives "<provider> sign-in failed (1001)".
        onFailure = { code, type -> block(IllegalStateException("$type sign-in failed ($code)")) }
    }

    fun onCancel(block: () -> Unit) {
        // Both arguments are ignored.
        onCancel = { _, _ -> block() }
    }
}
