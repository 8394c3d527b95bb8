/*
 * Runs one of several library-screen operations behind a single ZeroArgFunction, chosen by the
 * index fixed at construction, so each instance only ever runs one branch. Depending on the index,
 * a branch resets fragment flags, builds a focusable popup from a layout, fetches a view model,
 * schedules background work on the library view model, or opens the move-to-folder dialog for the
 * current selection. Popup and view-model branches return the object they build, and all the
 * others return Unit.
 */
package com.alvozo.app.ui.library

import android.view.LayoutInflater
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import com.hotbuku.hotbuku.R
import com.alvozo.app.ViewModelFactory
import com.alvozo.app.ui.home.HomeExposureViewModel
import com.alvozo.app.ui.library.folder.FolderInfo
import com.alvozo.app.ui.main.MainViewModel
import com.xm.analytics.SensorsAnalytics
import folder.MoveToFolderDialog
import functions.ZeroArgFunction
import io.reactivex.schedulers.Schedulers
import app.ui.widget.PopupMenuHelper

/**
 * Zero-argument actions of [LibraryFragment], selected by [index].
 */
class LibraryAction(
    val fragment: LibraryFragment,
    val index: Int,
) : ZeroArgFunction {
    override fun invoke(): Any? {
        // Any index outside 0..6 falls through to the move-to-folder branch.
        return when (this.index) {
            0 -> {
                fragment.dragGuideShown = false
                Unit
            }
            1 -> {
                val context = fragment.requireContext()
                val popupMenuHelper = PopupMenuHelper(context)
                val pop = popupMenuHelper.popupWindow
                // update() follows each property change so the existing popup window applies it.
                pop.isFocusable = true
                pop.update()
                pop.contentView = LayoutInflater.from(context)
                    .inflate(R.layout.lib_top_more_layout, null)
                pop.update()
                pop.animationStyle = R.style.PopupAnimationStyle
                pop.update()
                popupMenuHelper
            }
            2 -> {
                val context = fragment.requireContext()
                val popupMenuHelper = PopupMenuHelper(context)
                val pop = popupMenuHelper.popupWindow
                pop.isFocusable = true
                pop.update()
                pop.contentView = LayoutInflater.from(context)
                    .inflate(R.layout.lib_sort_pop_layout, null)
                pop.update()
                pop.animationStyle = R.style.PopupAnimationStyle
                pop.update()
                popupMenuHelper
            }
            3 -> {
                // Scoped to the fragment, so this view model lives as long as the fragment. Branch
                // 4 scopes to the activity instead, sharing one instance across that activity's
                // fragments.
                ViewModelProvider(fragment, ViewModelFactory(7))[HomeExposureViewModel::class.java]
            }
            4 -> {
                ViewModelProvider(fragment.requireActivity(), ViewModelFactory(9))[MainViewModel::class.java]
            }
            5 -> {
                fragment.longClickGuideShown = false
                fragment.shouldRefreshOnResume = false
                // Besides clearing the in-memory fields, this writes the guide flag through the
                // repository's preferences.
                fragment.libraryViewModel.systemRepository.localDataSource.preferences
                    .set("show_library_long_click_guide", true)
                Unit
            }
            6 -> {
                SensorsAnalytics.sensorsApi?.track(
                    "clear_update_mark"
                )
                val libraryViewModel = fragment.libraryViewModel
                // Runnable 0 runs on an IO thread and runnable 1 runs once it completes. The view
                // model's disposables collection holds the subscription.
                val disposable = io.reactivex.internal.operators.completable.CompletableFromAction(LibraryActionRunnable(libraryViewModel, 0))
                    .subscribeOn(Schedulers.io())
                    .doOnComplete(LibraryActionRunnable(libraryViewModel, 1))
                    .subscribe()
                libraryViewModel.disposables.add(disposable)
                Unit
            }
            else -> {
                // With nothing selected in either adapter, nothing happens, but Unit is still
                // returned.
                if (fragment.selectAdapter.selectedIds.isNotEmpty() || fragment.folderBookAdapter.selectedIds.isNotEmpty()) {
                    val bookIds = fragment.selectAdapter.selectedIds
                    val folderBookIds = fragment.folderBookAdapter.selectedIds
                    // LinkedHashSet drops ids selected in both adapters and keeps book ids ahead
                    // of folder ids. For example, {1, 2} and {2, 3} become {1, 2, 3}.
                    val ids = LinkedHashSet<Any?>()
                    ids.addAll(bookIds)
                    ids.addAll(folderBookIds)
                    // Only shelf entries of type 0 are folders
                    val folderInfos = fragment.selectAdapter.data
                        .filter { it.shelf.type == 0 }
                        .map { FolderInfo(it.shelf.name, it.books.size) }
                    val dialog = MoveToFolderDialog()
                    dialog.arguments = bundleOf(
                        "key_folder_infos" to folderInfos,
                        "key_selected_folder_name" to ""
                    )
                    // Both callbacks receive the same merged id set.
                    dialog.onFolderSelected = MoveFolderCallback(fragment, ids, 0)
                    dialog.onCreateFolder = MoveFolderCallback(fragment, ids, 1)
                    // Uses the child fragment manager so the dialog belongs to this fragment.
                    dialog.show(fragment.childFragmentManager, "MoveFolderDialog")
                }
                Unit
            }
        }
    }
}
