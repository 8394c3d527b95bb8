/*
 * Shows the user's email and linked social accounts and lets the user link or unlink each
 * platform. onViewCreated attaches one click listener per row, subscribes on the main thread to
 * four subjects of the lazily created AccountBindViewModel, and registers success, cancel and
 * failure callbacks on the lazily created AuthManager. Incoming account lists flow into
 * updateBindState, which records how many accounts are linked and whether Apple is one of them.
 * showUnbindDialog reads those two fields to choose the confirmation text before calling
 * viewModel.unbind. mLoadingDialog is assigned before any subscription is made.
 */
package com.alvozo.app.ui.settings.account

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import functions.Callback2
import app.loading.LoadingDialog
import app.model.AccountItem
import app.model.User
import app.ui.binding.AccountLinkBinding
import com.hotbuku.hotbuku.R
import com.alvozo.app.BaseFragment
import com.alvozo.app.CallbackDispatcher
import com.alvozo.app.ui.settings.SettingsCallbackDispatcher
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import group.deny.snsauth.AuthManager
import io.reactivex.android.schedulers.AndroidSchedulers
import org.json.JSONObject

class AccountSettingFragment : BaseFragment<AccountLinkBinding>(), ScreenAutoTracker {
    /**
     * Built on first access from AccountSettingProvider with selector 0. The cast fails if the
     * provider returns another type.
     */
    val viewModel by lazy {
        AccountSettingProvider(this, 0).invoke() as AccountBindViewModel
    }

    /**
     * Set only by updateBindState. showUnbindDialog uses it to pick the message when exactly two
     * accounts are linked.
     */
    private var hasApple: Boolean = false

    /**
     * Held as a Lazy rather than a delegate, so callers read snsAuthManager.value; the first read
     * creates the manager.
     */
    val snsAuthManager = lazy {
        AccountSettingProvider(this, 1).invoke() as AuthManager
    }

    lateinit var mLoadingDialog: LoadingDialog

    /**
     * This is assigned only when bindResultSubject emits. Clicking the email row before then
     * does nothing.
     */
    lateinit var mUser: User

    /**
     * The size of the last list given to updateBindState, or 0 for null. It counts entries, not
     * distinct platforms.
     */
    private var boundCount: Int = 0

    override fun createBinding(
        inflater: LayoutInflater,
        parent: ViewGroup?
    ) =
        AccountLinkBinding.bind(inflater.inflate(R.layout.fragment_account_settings, parent, false))

    override fun onViewCreated(view: View, savedInstanceState: Bundle?): Unit = binding.run {
        super.onViewCreated(view, savedInstanceState)
        try {
            linkToGoogle.visibility = View.VISIBLE
        } catch (e: ClassNotFoundException) {
            linkToGoogle.visibility = View.GONE
        }

        // Assigned before the subscriptions and click handling below, since the result handlers
        // and the click listener both use it.
        mLoadingDialog = LoadingDialog(requireContext())

        toolbar.setNavigationOnClickListener(
            AccountSettingClickListener(this@AccountSettingFragment, 5)
        )
        bindEmail.setOnClickListener(
            AccountSettingClickListener(this@AccountSettingFragment, 0)
        )
        linkToFacebook.setOnClickListener(
            AccountSettingClickListener(this@AccountSettingFragment, 1)
        )
        linkToGoogle.setOnClickListener(
            AccountSettingClickListener(this@AccountSettingFragment, 2)
        )
        linkToLine.setOnClickListener(
            AccountSettingClickListener(this@AccountSettingFragment, 3)
        )
        linkToApple.setOnClickListener(
            AccountSettingClickListener(this@AccountSettingFragment, 4)
        )
        // messageSubject values are cast to a list of accounts and shown through updateBindState.
        // Any other value type would fail the cast.
        val getBindAccount = object : Callback2 {
            override fun invoke(p1: Any) {
                updateBindState(p1 as List<AccountItem>?)
            }
        }
        // Values from bindResultSubject are cast to User and handed to EnsureSubscribeUser
        // together with this fragment.
        val user = object : Callback2 {
            override fun invoke(p1: Any) {
                EnsureSubscribeUser(this@AccountSettingFragment).invoke(p1 as User)
            }
        }
        // All four streams switch to the main thread before reaching their handlers, because those
        // handlers touch views and dialogs. Results from stateSubject go to the bind handler
        // (index 0), and results from eventSubject go to the unbind handler (index 1).
        disposables.addAll(
            viewModel.messageSubject.hide().observeOn(AndroidSchedulers.mainThread()).subscribe(
                CallbackDispatcher(getBindAccount, 19)
            ),
            viewModel.stateSubject.hide().observeOn(AndroidSchedulers.mainThread()).doOnNext(
                SettingsCallbackDispatcher(
                    AccountBindResultHandler(
                        this@AccountSettingFragment,
                        0
                    ), 3
                )
            ).subscribe(),
            viewModel.eventSubject.hide().observeOn(AndroidSchedulers.mainThread()).doOnNext(
                SettingsCallbackDispatcher(
                    AccountBindResultHandler(
                        this@AccountSettingFragment,
                        1
                    ), 4
                )
            ).subscribe(),
            viewModel.bindResultSubject.hide().observeOn(AndroidSchedulers.mainThread()).subscribe(
                CallbackDispatcher(user, 20)
            ),
        )

        // Reading value here creates the AuthManager and sets its three callbacks before any row
        // click can start a login.
        snsAuthManager.value.apply {
            onCancel = AccountAuthCallback(this@AccountSettingFragment, 1)
            onFailure =
                AccountAuthCallback(this@AccountSettingFragment, 2)
            onSuccess =
                AccountAuthCallback(this@AccountSettingFragment, 0)
        }
    }

    fun updateBindState(list: List<AccountItem>?) {
        binding.run {
            // A null list counts as zero linked accounts, and every platform below is then treated
            // as unlinked.
            boundCount = list?.size ?: 0

            // The first pass fills name labels for the platforms in the list, e.g. name "abc"
            // becomes "(abc)". An empty Apple name stays "" rather than "()", and any platform not
            // listed in the when is ignored.
            list?.forEach {
                when (it.platform) {
                    "google" -> googleName.text = String.format("(%s)", it.name)
                    "apple" -> {
                        linkToApple.visibility =
                            View.VISIBLE
                        appleName.text = if (it.name.isEmpty()) "" else String.format(
                            "(%s)",
                            it.name,
                        )
                    }

                    "facebook" -> facebookName.text = String.format("(%s)", it.name)
                    "line" -> lineName.text = String.format("(%s)", it.name)
                }
            }
            // The second pass sets each switch from list membership and clears the label of any
            // absent platform, so names from an earlier call do not linger.
            val platAry = list?.map { it.platform }
            val googleLinked = platAry?.contains("google") ?: false
            val facebookLinked = platAry?.contains("facebook") ?: false
            val lineLinked = platAry?.contains("line") ?: false
            hasApple = platAry?.contains("apple") ?: false
            if (!googleLinked) {
                googleName.text = ""
            }
            googleSwitch.isChecked = googleLinked
            if (!facebookLinked) {
                facebookName.text = ""
            }
            facebookSwitch.isChecked = facebookLinked

            if (!lineLinked) {
                lineName.text = ""
            }
            lineSwitch.isChecked = lineLinked

            // The Apple row is visible only while an Apple account is linked.
            if (!hasApple) {
                linkToApple.visibility = View.GONE
                appleName.text = ""
            } else {
                linkToApple.visibility = View.VISIBLE
            }
            appleSwitch.isChecked = hasApple
        }
    }

    fun showUnbindDialog(platfrom: String) {
        UnbindConfirmDialog().also {
            // Example: with boundCount 3 and "google", the generic description is used and
            // showConfirm is false. With boundCount 2 and Apple linked, unbinding "line" formats
            // the with-apple text with "line" and sets showConfirm to true. With boundCount 1 or
            // 0, the without-apple text is used and showConfirm is true.
            val showConfirm = if (boundCount > 1) {
                // With more than one account linked, removing Apple always gets the Apple-specific
                // text and showConfirm false.
                if (platfrom == "apple") {
                    it.setMessage(getString(R.string.account_unbind_dialog_apple))
                    false
                } else {
                    if (boundCount == 2 && hasApple) {
                        it.setMessage(
                            String.format(
                                getString(R.string.account_unbind_dialog_other_with_apple),
                                platfrom
                            )
                        )
                        true
                    } else if (boundCount == 1) {
                        it.setMessage(
                            String.format(
                                getString(R.string.account_unbind_dialog_other_without_apple),
                                platfrom
                            )
                        )
                        true
                    } else {
                        it.setMessage(getString(R.string.account_unbind_dialog_des))
                        false
                    }
                }
            } else {
                it.setMessage(
                    String.format(
                        getString(R.string.account_unbind_dialog_other_without_apple),
                        platfrom
                    )
                )
                true
            }
            // showConfirm is written to hideCancelButton, so the cancel button is hidden in each
            // case where showConfirm is true.
            it.hideCancelButton = showConfirm
            // viewModel.unbind runs only from the dialog's click listener, never when the dialog
            // is merely shown.
            it.setDialogOnClickListener { viewModel.unbind(platfrom) }
        }.show(
            childFragmentManager,
            "UnbindConfirmDialog"
        )
    }

    /**
     * Screen name and title property for the ScreenAutoTracker interface, both set to
     * "account_settings".
     */
    override fun getScreenUrl() = "account_settings"
    override fun getTrackProperties(): JSONObject = JSONObject().put(
        "\$title",
        "account_settings"
    )
}
