/*
 * Bottom sheet that prompts the user to log in and reports the outcome to its parent. It sends a
 * fragment result keyed by its class's simple name, whose "dismissed" flag is false once a token
 * arrives and true on any other close. The login button hands off to LoginAllSocialFragment, and
 * successful social auth calls the view model's login with the Facebook type. All Rx subscriptions
 * go into disposables.
 */
package com.alvozo.app.ui.login

import android.content.DialogInterface
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import app.common.util.AppUtils
import app.ui.binding.LoginPromptBinding
import com.hotbuku.hotbuku.R
import com.alvozo.app.BaseBottomSheetFragment
import app.genre.models.ReadAllClickListener
import group.deny.snsauth.AuthBuilder
import group.deny.snsauth.AuthManager
import io.reactivex.android.schedulers.AndroidSchedulers
import app.loading.LoadingDialog
import app.ui.MarkupParser
import com.jakewharton.rxbinding3.view.clicks

class FacebookLoginDialog :
    BaseBottomSheetFragment<LoginPromptBinding>() {
    lateinit var presenter: LoadingDialog
    /**
     * Falls back to "other" when no arguments or no "source" entry exist.
     */
    val source: String by lazy { arguments?.getString("source") ?: "other" }
    val loginViewModelLazy = viewModels<LoginViewModel>()
    private val loginViewModel: LoginViewModel by loginViewModelLazy
    /**
     * Keeps onDismiss from posting a second result after a successful login.
     */
    private var tokenReceived = false

    init {
        dimAmount = 0.55f
    }

    /**
     * Lazily built on childFragmentManager, so it is first touched from initView, once the
     * fragment is attached.
     */
    val snsAuthHelper: AuthManager by lazy {
        val manager = childFragmentManager
        val builder = AuthBuilder(manager)
        builder.setGoogleClientId("YOUR_GOOGLE_CLIENT_ID.apps.googleusercontent.com")
        AuthManager(manager, builder)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // A result is sent only when no token arrived, so a plain close reports dismissed=true.
        if (!tokenReceived) setFragmentResult(FacebookLoginDialog::class.java.simpleName, bundleOf("dismissed" to true))
    }

    override fun initView() {
        loginViewModel.tokenSubject.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                // Set before dismiss(), because dismissing runs onDismiss, which reads this flag.
                tokenReceived = true
                setFragmentResult(FacebookLoginDialog::class.java.simpleName, bundleOf("dismissed" to false))
                dismiss()
            }
            .subscribe()
            .also { disposables.add(it) }

        // Parses the hint's markup so that its link spans can open through ReadAllClickListener.
        val parser = MarkupParser(binding.loginHint.text.toString())
        parser.parse()
        parser.listener = ReadAllClickListener(this)
        // Without LinkMovementMethod, the clickable spans built below would not react to taps.
        binding.loginHint.movementMethod = LinkMovementMethod.getInstance()
        binding.loginHint.text = parser.build(requireContext())

        binding.loginButton.clicks()
            .doOnNext {
                // Stored statically before starting login so the social login flow can read the
                // source.
                LoginAllSocialFragment.lastSource = source
                LoginAllSocialFragment.startLogin(childFragmentManager, { dismiss() }) {
                }
            }
            .subscribe()
            .also { disposables.add(it) }
        snsAuthHelper.apply {
            onSuccess {
                loginViewModel.login(this@FacebookLoginDialog, source, false, it, LoginViewModel.LoginType.FACEBOOK)
            }
            onFailure {
                AppUtils.toastS(requireContext(), it.message)
            }
            onCancel {
            }
        }
        loginViewModel.eventSubject.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                // Only LoginFailed is handled here, and any other event passes through unhandled.
                when (it) {
                    is LoginViewModel.LoginEvent.LoginFailed -> {
                        AppUtils.toastS(requireContext(), it.message)
                    }
                }
            }
            .subscribe()
            .also { disposables.add(it) }
        binding.close.setOnClickListener { dismiss() }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): LoginPromptBinding {
        return LoginPromptBinding.bind(inflater.inflate(R.layout.facebook_login_dialog, container, false))
    }
}
