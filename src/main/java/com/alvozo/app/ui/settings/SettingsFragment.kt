/*
 * Runs the settings screen: it shows rows by login state, notification permission and ad-consent
 * status, and sends each row's click either to the view model or to another screen. Requests go
 * into the view model (update check, cache clearing, sign-out). Results come back on its subjects,
 * which onViewCreated observes on the main thread to drive the progress overlay, error display,
 * toasts, cache size text and the step after sign-out. The image cache is measured off the main
 * thread when the view is created, and the size goes out through viewModel.cacheSize. The in-app
 * update helper is added as a lifecycle observer at the end of onViewCreated and removed in
 * onDestroyView.
 */
package com.alvozo.app.ui.settings

import android.animation.ValueAnimator
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.DecelerateInterpolator
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.core.animation.doOnEnd
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider

import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.ump.ConsentInformation
import com.google.android.ump.UserMessagingPlatform
import com.hotbuku.hotbuku.R
import com.alvozo.app.BaseFragment
import com.alvozo.app.ui.settings.account.AccountSettingActivity
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker

import app.ui.binding.SettingsBinding

import es.dmoral.toasty.Toasty

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.io.File
import java.util.concurrent.TimeUnit

import org.json.JSONObject

import user.UserState

import app.common.util.AppUtils

class SettingsFragment : BaseFragment<SettingsBinding>(), ScreenAutoTracker {
    /**
     * Built on first access, not at construction. The result of SettingsAction kind 0 is cast to
     * SettingsViewModel, and any other type throws ClassCastException.
     */
    val viewModel: SettingsViewModel by lazy {
        SettingsAction(this, 0).invoke() as SettingsViewModel
    }

    /**
     * Lazy because requireActivity() throws until the fragment is attached. The same instance is
     * passed to the update check and registered as a lifecycle observer.
     */
    private val inAppUpdateSnackbar by lazy {
        InAppUpdateSnackbar(
            this,
            requireActivity(),
        )
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): SettingsBinding =
        SettingsBinding.bind(inflater.inflate(R.layout.settings_frag, container, false))

    override fun getScreenUrl(): String {
        return "settings"
    }

    override fun getTrackProperties(): JSONObject {
        // The backslash escapes Kotlin's string template, so the key is literally $title.
        return JSONObject().put("\$title", "settings")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Undoes the addObserver at the end of onViewCreated, so the helper gets no fragment
        // lifecycle events once the view is gone.
        lifecycle.removeObserver(inAppUpdateSnackbar)
    }

    override fun onResume() {
        super.onResume()
        val context = requireContext()
        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Read on every resume rather than once, so the row reflects a change the user made in
        // system settings after the notification button sent them there.
        val areNotificationsEnabled =
            notificationManager.areNotificationsEnabled()
        // The divider needs a signed-in user (id above 0) with notifications off, while the row
        // depends on notifications alone.
        binding.notifyDivider.isVisible = UserState.currentUserId() > 0 && !areNotificationsEnabled
        binding.settingNotifyView.isVisible = !areNotificationsEnabled
    }

    @android.annotation.SuppressLint("CheckResult")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val directory: File? = requireContext().cacheDir?.let { cacheDir ->
            File(cacheDir, "image_manager_disk_cache").takeIf { it.isDirectory || it.mkdirs() }
        }
        directory?.absolutePath

        // Measure the image disk cache in the background and hand the result to the view model
        val cacheDirectory: File? = requireContext().cacheDir?.let { cacheDir ->
            File(cacheDir, "image_manager_disk_cache").takeIf { it.isDirectory || it.mkdirs() }
        }
        // Null when there is no cache dir or the folder can neither be found nor created, and then
        // no size is ever emitted.
        if (cacheDirectory != null) {
            // Held in the view model's disposables, not the fragment's. The division truncates to
            // whole MiB, so 1,572,864 bytes gives 1.
            viewModel.disposables.add(
                Observable.fromCallable { cacheDirectory.walkTopDown().filter { it.isFile }.sumOf { it.length() } }
                    .subscribeOn(Schedulers.io())
                    .map { size -> size / (1024 * 1024) }
                    .doOnNext { viewModel.cacheSize.onNext(it) }
                    .subscribe()
            )
        }

        // These rows are set once per view creation and, unlike the notification row, are not
        // refreshed in onResume.
        binding.accountSettings.isVisible = UserState.currentUserId() > 0
        binding.settingsLoginout.isVisible = UserState.currentUserId() > 0
        binding.topDivider.isVisible = UserState.currentUserId() > 0
        binding.settingsBottomText.text =
            getString(R.string.about_copyright, "2.1.3", "f9476da373")
        // 检测是否需要隐私开关
        binding.privacyOptionsRequired.isVisible =
            UserMessagingPlatform.getConsentInformation(requireActivity()).privacyOptionsRequirementStatus == ConsentInformation.PrivacyOptionsRequirementStatus.REQUIRED

        binding.toolbar.setNavigationOnClickListener {
            activity?.finish()
        }

        binding.aboutTerms.setOnClickListener { WebViewActivity.openUrl(requireContext(), "https://app.example/terms") }
        binding.aboutPrivacy.setOnClickListener {
            WebViewActivity.openUrl(
                requireContext(),
                "https://app.example/privacy",
            )
        }
        // 检查新版更新
        AppUtils.clicks(binding.settingsCheckUpdate)
            .throttleFirst(400L, TimeUnit.MILLISECONDS)
            .doOnNext {
                // throttleFirst passes the first tap and drops the taps in the next 400 ms, so a
                // double tap starts one check. The snackbar helper goes along to handle its
                // outcome.
                viewModel.checkUpdate.accept(inAppUpdateSnackbar)
            }
            .subscribe()

        binding.deleteAccount.setOnClickListener {
            AccountDeleteConfirmActivity.openUrl(binding.root.context)
        }

        AppUtils.clicks(binding.settingsClearCache)
            .throttleFirst(400L, TimeUnit.MILLISECONDS)
            .doOnNext {
                // Same 400 ms throttle, so rapid taps clear the cache once per window.
                viewModel.clearCacheInLocal()
            }
            .subscribe()

        binding.accountSettings.setOnClickListener {
            startActivity(Intent(binding.root.context, AccountSettingActivity::class.java))
        }
        // Sign-out runs only from the confirm button, and cancel just closes the dialog. The
        // finished sign-out arrives later on signOutSubject.
        binding.settingsLoginout.setOnClickListener {
            AlertDialog.Builder(requireContext(), R.style.DesireTheme_Dialog_Default_Alert)
                .setTitle(getString(R.string.setting_signout_alert_title))
                .setMessage(getString(R.string.setting_signout_alert_content))
                .setNegativeButton(getString(R.string.setting_signout_alert_cancel)) { _, _ ->
                }
                .setPositiveButton(getString(R.string.setting_signout_alert_confirm)) { _, _ ->
                    viewModel.signOut()
                }
                .create()
                .show()
        }
        binding.settingNotifyTurn.setOnClickListener {
            // Fades in the page mask while system settings open. Values from 0 to 500 over 1000
            // ms, divided by 10, give an alpha of 0 to 50 out of 255, so 250 gives 25.
            ValueAnimator.ofInt(0, 500).apply {
                interpolator = DecelerateInterpolator()
                duration = 1000
                addUpdateListener {
                    requireActivity().window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
                    binding.pageMaskView.background.alpha = it.animatedValue as Int / 10
                }
                doOnEnd {
                    // Uses activity?. because the animation can end after the fragment is
                    // detached.
                    activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
                }
                start()
            }
            val intent = Intent()
            // API 34 and up take the same path as API 26 and up: the app's notification page,
            // chosen by the package extra. Older versions open the app details page through a
            // package URI.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                intent.action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
                intent.putExtra(Settings.EXTRA_APP_PACKAGE, requireContext().packageName)
            } else if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                intent.action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
                intent.putExtra(Settings.EXTRA_APP_PACKAGE, requireContext().packageName)
            } else {
                intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                intent.data = Uri.fromParts("package", requireContext().packageName, null)
            }
            startActivity(intent)
        }

        binding.privacyOptionsRequired.setOnClickListener {
            UserMessagingPlatform.showPrivacyOptionsForm(requireActivity()) {
                // A non-null form error shows its message as a warning. Null means the form
                // finished without error.
                if (it != null) {
                    Toasty.warning(requireContext(), it.message, Toast.LENGTH_LONG).show()
                } else {
                    Toasty.success(requireContext(), "").show()
                }
            }
        }

        val loadingDisposable = viewModel.loadingSubject.hide().observeOn(AndroidSchedulers.mainThread())
            .doOnNext { value ->
                when {
                    // showMain is tested first, so a value with both flags set shows the overlay,
                    // and a value with neither changes nothing.
                    value.showMain -> binding.root.showProgress()
                    value.hideMain -> binding.root.hideProgress()
                }
            }
            .subscribe()
        val resultDisposable = viewModel.resultSubject.hide().observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                //处理错误信息：显示
                requireContext().showErrorWhenFailed(it)
            }
            .subscribe()
        // Each subject is read through hide(), so this fragment can only observe it, and observeOn
        // keeps all view work on the main thread.
        compositeDisposable.addAll(loadingDisposable, resultDisposable)
        compositeDisposable.add(
            viewModel.messageSubject.hide().observeOn(AndroidSchedulers.mainThread()).subscribe {
                Toast.makeText(binding.root.context, it, Toast.LENGTH_SHORT).show()
            }
        )

        // The measured cache size (whole MiB) shows in its row (UpdateCheckHandler kind 1).
        compositeDisposable.add(
            viewModel.cacheSize.hide().observeOn(AndroidSchedulers.mainThread()).subscribe { UpdateCheckHandler(this, 1).invoke("${it}MB") }
        )
        // A finished sign-out leaves settings for the login screen (CallbackDispatcher kind 0).
        compositeDisposable.add(
            viewModel.signOutSubject.hide().observeOn(AndroidSchedulers.mainThread()).subscribe(CallbackDispatcher(this, 0))
        )

        // Registered last, once all views and subscriptions are in place.
        lifecycle.addObserver(inAppUpdateSnackbar)
    }

    /** The in-app update helper under the name the snackbar's install action reads. */
    val lifecycleObserver: InAppUpdateSnackbar get() = inAppUpdateSnackbar

    /** The sign-out row's last step (SettingsClickListener's default action). */
    fun logout() = viewModel.signOut()
}
