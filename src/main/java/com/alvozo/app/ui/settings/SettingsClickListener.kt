/*
 * One click handler per settings row, with the row chosen by the action code passed to the
 * constructor. Depending on the code, it navigates back, opens account or notification settings,
 * shows the privacy options form, opens a web page, clears the cache through the fragment's view
 * model, calls the fragment's lifecycle observer, or falls through to logout.
 */
package com.alvozo.app.ui.settings

import android.content.Intent
import android.os.Build
import android.provider.Settings
import android.view.View
import com.google.android.ump.UserMessagingPlatform
import com.alvozo.app.ui.settings.account.AccountSettingActivity
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import com.alvozo.app.ui.web.ExternalWebActivity

class SettingsClickListener(private val fragment: SettingsFragment, private val action: Int) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        // Codes 0 to 7 are handled below. Any other value, negatives included, reaches the logout
        // branch.
        when (action) {
            0 -> {
                fragment.activity?.onBackPressedDispatcher?.onBackPressed()
            }

            1 -> {
                val context = fragment.requireContext()
                context.startActivity(Intent(context, AccountSettingActivity::class.java))
            }


            2 -> {
                val viewModel = fragment.viewModel
                val repository = viewModel.repository1
                // Clears the cache on an IO thread and reports on the main thread. It sends `Unit`
                // to `resultSubject` on success and to `errorSubject` on failure.
                val disposable = Completable.fromAction { repository.clearCache() }
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        { viewModel.resultSubject.onNext(Unit) },
                        { viewModel.errorSubject.onNext(Unit) }
                    )
                // The view model holds the subscription, so it is disposed in `onCleared` rather
                // than outliving the screen.
                viewModel.disposables.add(disposable)
            }

            3 -> {
                val intent = Intent()
                // API 26 and above pass the package through the platform extra and start a new
                // task. Older releases get the package name and uid under plain string keys.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    intent.action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
                    intent.putExtra(
                        Settings.EXTRA_APP_PACKAGE,
                        fragment.context?.packageName
                    )
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                } else {
                    intent.action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
                    intent.putExtra("app_package", fragment.context?.packageName)
                    intent.putExtra("app_uid", fragment.context?.applicationInfo?.uid)
                }

                fragment.startActivity(intent)
            }

            4 -> {
                fragment.lifecycleObserver.popup()
            }

            5 -> {
                // The form's completion result is ignored.
                UserMessagingPlatform.showPrivacyOptionsForm(fragment.requireActivity()) { }
            }
            6 -> {
                // Both links open in `ExternalWebActivity` with the fragment's context.
                ExternalWebActivity.start(fragment.requireContext(), "https://h5.reader-app.example/v1/h5/common/termsService.html")
            }
            7 -> {
                ExternalWebActivity.start(fragment.requireContext(), "https://h5.reader-app.example/v1/h5/common/privacyAgreement.html")
            }
            else -> {
                // Logout is passed as the block for `openLoginOrRun` to run, not called directly.
                fragment.openLoginOrRun {
                    fragment.logout()
                }
            }
        }
    }
}
