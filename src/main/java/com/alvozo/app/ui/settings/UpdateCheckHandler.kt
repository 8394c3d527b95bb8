/*
 * Handles results and taps from the settings screen's update-check and cache rows, with actionType
 * choosing the branch in invoke. Type 2 publishes a Loading state and starts a version fetch in
 * the settings view model; type 0 receives a LoadResult, restores the check button and chooses
 * between an optional update dialog, a non-cancelable forced-update dialog and an up-to-date
 * message. Type 1 writes a cache size string to its label, and any other type asks for
 * confirmation before clearing the cache. Every branch returns Unit.
 */
package com.alvozo.app.ui.settings

import android.content.pm.PackageManager
import android.view.View
import androidx.credentials.t_2
import app.ui.binding.SettingsBinding
import com.android.billingclient.api.q_2
import com.hotbuku.hotbuku.R
import com.alvozo.app.ui.home.HomeCallbacks
import com.alvozo.app.ui.library.LibraryStateMapper
import com.alvozo.app.ui.reader.end.EndForwarder
import confirmkit.ConfirmDialogs
import app.dialog2.UpdateVersionDialog
import dialogkit.UpdateDialogs
import functions.Callback2
import io.reactivex.internal.operators.single.SingleDoOnSuccess
import io.reactivex.internal.operators.single.SingleMap
import io.reactivex.internal.operators.single.SingleOnErrorReturn
import app.net.mime.ErrorState
import app.net.mime.LoadResult
import loadstate.Loading
import loadstate.Success
import app.model.AppVersionNew

class UpdateCheckHandler(private val fragment: SettingsFragment, private val actionType: Int) : Callback2 {

    override fun invoke(p1: Any?): Any? {
        when (actionType) {
            0 -> {
                val result = p1 as LoadResult<AppVersionNew>
                val status = result.status
                // A Loading status matches neither branch, so the progress indicator stays visible
                // until a Success or ErrorState arrives.
                if (status == Success) {
                    (fragment.binding!! as SettingsBinding).settingsCheckUpdateProgress.visibility = View.GONE
                    (fragment.binding!! as SettingsBinding).settingsCheckUpdate.isEnabled = true
                    val data = result.data
                    // A Success with null data leaves the screen with no dialog or message.
                    if (data != null) {
                        val remoteVerCode = data.versionCode
                        val context = fragment.requireContext()
                        val packageManager = context.packageManager

                        val localVerCode = try {
                            packageManager.getPackageInfo(context.packageName, PackageManager.GET_META_DATA).versionCode
                        } catch (e: PackageManager.NameNotFoundException) {
                            e.printStackTrace()
                            // If the installed package can not be found its version counts as 0,
                            // so any positive remote versionCode is treated as newer.
                            0
                        }

                        // An update is offered when the server version is higher or updateVersion
                        // is 1; for example remote 42 against local 41 offers it, while 41 against
                        // 41 with updateVersion 0 falls to the up-to-date branch.
                        if (remoteVerCode > localVerCode || data.updateVersion == 1) {
                            if (data.forcedUpdate == 0) {
                                val dialog = UpdateDialogs.create(
                                    fragment.getString(R.string.discover_new_version),
                                    fragment.getString(R.string.version_dia_desc),
                                    fragment.getString(R.string.version_dia_negative),
                                    fragment.getString(R.string.version_dia_positive)
                                )
                                dialog.cancelProvider = UpdateDialogAction(fragment, data, 0)
                                dialog.show(fragment.childFragmentManager, null)

                                // The check time is recorded only for the optional dialog, not for
                                // the forced one.
                                val editor = t_2.c_3.edit()
                                editor.putLong("version_check_time", System.currentTimeMillis())
                                editor.apply()
                            } else {
                                // Forced update: the dialog can not be dismissed
                                val title = fragment.getString(R.string.discover_new_version)
                                val desc = fragment.getString(R.string.version_dia_desc_forced)
                                val negative = fragment.getString(R.string.version_dia_negative_forced)
                                val positive = fragment.getString(R.string.version_dia_positive)
                                val dialog = UpdateVersionDialog()
                                val args = q_2.c("dia_title", title, "dia_desc", desc)
                                args.putString("dia_negative", negative)
                                args.putString("dia_positive", positive)
                                args.putBoolean("dia_dismiss", false)
                                dialog.arguments = args
                                // Choosing update runs SettingsAction index 4, which calls
                                // MainLauncher.open with 4.
                                dialog.updateProvider = SettingsAction(fragment, 4)
                                dialog.cancelProvider = UpdateDialogAction(fragment, data, 1)
                                // With isCancelable false the dialog can not be closed by back
                                // press or outside touch, leaving the two providers as its exits.
                                dialog.isCancelable = false
                                dialog.show(fragment.childFragmentManager, null)
                            }
                        } else {
                            com.bumptech.glide.c.O(fragment.requireContext(), fragment.getString(R.string.setting_up_to_date))
                        }
                    }
                } else if (status is ErrorState) {
                    (fragment.binding!! as SettingsBinding).settingsCheckUpdateProgress.visibility = View.GONE
                    (fragment.binding!! as SettingsBinding).settingsCheckUpdate.isEnabled = true
                    // Errors pass the same up-to-date string as a successful check that finds no
                    // newer version.
                    com.bumptech.glide.c.O(fragment.requireContext(), fragment.getString(R.string.setting_up_to_date))
                }
            }
            1 -> {
                val cacheSize = p1 as String
                (fragment.binding!! as SettingsBinding).settingsCacheSize.text = cacheSize
            }
            2 -> {
                val vm = fragment.viewModel
                // Loading is published before the request is built, so observers see it ahead of
                // any result.
                vm.loadingSubject.onNext(LoadResult(Loading, null))
                val source = vm.repo.fetchVersion()
                val mapper = LibraryStateMapper(23)
                val mapperForwarder = EndForwarder(mapper, 25)
                // Each operator wraps the previous one: the fetched version is mapped, a failure
                // is replaced by a value from HomeCallbacks, and SettingsViewModelCallback
                // receives the successful or fallback value.
                val mapped = SingleMap(source, mapperForwarder)
                val fallback = HomeCallbacks(28)
                val withFallback = SingleOnErrorReturn(mapped, fallback, null)
                val resultCallback = SettingsViewModelCallback(vm, 1)
                val resultForwarder = EndForwarder(resultCallback, 26)
                val disposable = SingleDoOnSuccess(withFallback, resultForwarder).subscribe()
                // Adding the subscription to the view model's disposables ties its lifetime to
                // that container rather than to the fragment.
                vm.disposables.add(disposable)
            }
            else -> {
                val dialog = ConfirmDialogs.create(
                    53, null,
                    fragment.resources.getString(R.string.setting_clear_dia_content),
                    null,
                    fragment.resources.getString(R.string.setting_clear_dia_positive)
                )
                dialog.callback = SettingsAction(fragment, 3)
                // The cache is cleared only if the dialog's callback fires, which runs
                // SettingsAction index 3.
                dialog.show(fragment.childFragmentManager, "ClearCache")
            }
        }
        return Unit
    }
}
