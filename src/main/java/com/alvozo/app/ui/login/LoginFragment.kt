/*
 * Shows the social sign-in screen and starts Facebook, Line or Google sign-in from its buttons
 * through LoginClickListener, which shows the loading dialog first. Fragment arguments decide
 * whether the close menu and the Google button appear. The view model's eventSubject is observed
 * on the main thread to dismiss that dialog when a result arrives. The auth manager's cancel,
 * failure and success callbacks are bound to SnsAuthCallback objects, and the subscription kept in
 * disposables is cleared in onDestroyView.
 */
package com.alvozo.app.ui.login

import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.hotbuku.hotbuku.R
import com.alvozo.app.BaseFragment
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import app.ui.binding.LoginBinding
import app.loading.LoadingDialog
import group.deny.snsauth.AuthManager
import group.deny.snsauth.AuthType
import io.reactivex.android.schedulers.AndroidSchedulers
import app.ui.ActionFunction
import app.ui.MarkupParser
import org.json.JSONObject

class LoginFragment : BaseFragment<LoginBinding>(), ScreenAutoTracker {

    lateinit var mLoadingDialog: LoadingDialog
    val viewModel by lazy { ViewModelProvider(this).get(LoginViewModel::class.java) }
    val snsAuthHelper by lazy { LoginDialogLazyValue(1, this).invoke() as AuthManager }
    val source by lazy { LoginDialogLazyValue(4, this).invoke() as String }
    private val showCloseMenu by lazy { arguments?.getBoolean("show_close_menu") ?: false }
    private val showGoogleLogin by lazy { arguments?.getBoolean("show_google_login", true) ?: true }
    /**
     * getBoolean without a default gives false when the key is missing; the true fallback applies
     * only when there are no arguments at all.
     */
    private val showLineLogin by lazy { arguments?.getBoolean("show_line_login") ?: true }

    private val resumeFlag by lazy { false }

    override fun onResume() {
        super.onResume()
        resumeFlag
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Makes the root clickable, so taps on empty space stop here rather than reaching views
        // behind the fragment.
        binding!!.root.setOnClickListener { }

        // The Google button shows only when the argument allows it and Play services report
        // SUCCESS; any other status hides it.
        val googleAvailable = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(requireContext()) == ConnectionResult.SUCCESS
        binding!!.googleLogin.visibility = if (showGoogleLogin && googleAvailable) View.VISIBLE else View.GONE

        // Created before the click listeners below are attached, because they use it.
        mLoadingDialog = LoadingDialog(requireContext())

        // Turns the markup in the hint text into clickable spans
        val parser = MarkupParser(binding!!.loginHint.text.toString())
        parser.parse()
        parser.listener = ActionFunction { }
        binding!!.loginHint.movementMethod = LinkMovementMethod.getInstance()
        binding!!.loginHint.text = parser.toSpannable(requireContext())

        if (showCloseMenu) {
            binding!!.toolbar.navigationIcon = null
            binding!!.toolbar.inflateMenu(R.menu.login_menu)
            // Returns true for every menu item, so all taps count as handled, though only
            // close_dialog navigates up.
            binding!!.toolbar.setOnMenuItemClickListener {
                when (it.itemId) {
                    R.id.close_dialog -> {
                        findNavController().navigateUp()
                    }
                }
                true
            }
        }
        binding!!.toolbar.setNavigationOnClickListener(LoginClickListener(this, 0))

        binding!!.facebookLogin.setOnClickListener(LoginClickListener(this, 1))
        binding!!.lineLogin.setOnClickListener(LoginClickListener(this, 2))
        binding!!.googleLogin.setOnClickListener(LoginClickListener(this, 3))

        // Every event published by the view model dismisses the loading dialog, whether it reports
        // success or an error.
        disposables.addAll(
            viewModel.eventSubject.hide()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext { mLoadingDialog.dismiss() }
                .subscribe()
        )

        // Callbacks of the social sign-in flow
        val authManager = snsAuthHelper
        authManager.onCancel = SnsAuthCallback(0, this)
        authManager.onFailure = SnsAuthCallback(1, this)
        authManager.onSuccess = SnsAuthCallback(2, this)
    }

    override fun onDestroyView() {
        // Clears the subscription made in onViewCreated, so a recreated view subscribes afresh
        // instead of stacking observers.
        disposables.clear()
        super.onDestroyView()
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): LoginBinding {
        return LoginBinding.bind(inflater.inflate(R.layout.login_frag, container, false))
    }

    companion object {
        @JvmStatic
        fun providerName(type: AuthType): String {
            // Has no else branch, so the four listed types must cover every AuthType value.
            return when (type) {
                AuthType.AUTH_TYPE_GOOGLE -> "google"
                AuthType.AUTH_TYPE_FACEBOOK -> "facebook"
                AuthType.AUTH_TYPE_LINE -> "line"
                AuthType.AUTH_TYPE_TWITTER -> "twitter"
            }
        }
    }

    override fun getScreenUrl(): String = "login"

    /**
     * The backslash keeps Kotlin from treating $title as a template, so the key is literally
     * "$title".
     */
    override fun getTrackProperties(): JSONObject = JSONObject().put("\$title", "login")
}
