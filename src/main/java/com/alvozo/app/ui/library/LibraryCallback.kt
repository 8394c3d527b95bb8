/*
 * Routes one library-screen event to its handler and applies it to the owning LibraryFragment. The
 * handler is picked by the fixed kind given at construction. The caller passes one untyped
 * argument, and each branch casts it to the type that branch expects. Branches read and write
 * fragment state that other branches also use, so the order of events matters: kind 10 sets
 * touchGuideShown, which kind 3 reads; kind 6 sets recommendBanner, which kind 16 reads when it
 * computes row positions; kind 7 fills folderDecoration, which kind 18 checks new folder names
 * against. Every call returns Unit, whichever branch ran.
 */
package com.alvozo.app.ui.library

import android.widget.TextView
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import functions.Callback2
import com.airbnb.epoxy.EpoxyRecyclerView
import com.hotbuku.hotbuku.R
import com.xm.analytics.SensorsAnalytics
import landetro.LandeTroFragment
import app.util.helpers.enqueueBookshelfPushWorker
import io.reactivex.Completable
import app.model.ExtendBookShelf
import model.RecommendBannerData
import app.model.RecommendGroup
import org.json.JSONObject
import io.reactivex.schedulers.Schedulers
import app.ui.widget.ItemSnapHelper

/**
 * Holds the fragment and a kind index. kind is only read inside invoke, so each instance always
 * runs the same branch on every call.
 */
class LibraryCallback(
    val fragment: LibraryFragment,
    val kind: Int,
) : Callback2 {
    /**
     * The casts rely on the caller passing the type each kind expects. A wrong outer type throws
     * ClassCastException at the cast. Generic element types such as List<ExtendBookShelf> and
     * Set<String> are erased, so a wrong element type only fails later, where an element is used.
     */
    @Suppress("UNCHECKED_CAST", "CAST_NEVER_SUCCEEDS")
    override fun invoke(p1: Any?): Any? {
        // Kinds 0 to 22 have their own branches. Any other kind falls to else, which treats the
        // argument as a delete result.
        when (kind) {
            0 -> {
                val hasData = p1 as Boolean
                // Ends any folder title edit, then queues the bookshelf push worker.
                fragment.folderTitleEditing = false
                enqueueBookshelfPushWorker()
            }
            1 -> {
                val group = p1 as RecommendGroup
                // Shows the recommendation dialog as a child fragment, then stores false under
                // show_recommend_dialog in the local settings.
                LandeTroFragment(group).show(
                    fragment.childFragmentManager,
                    "LibraryLandeTro"
                )
                fragment.libraryViewModel.systemRepository.secondary.localStore.putLocalSettings(
                    "show_recommend_dialog",
                    false
                )
            }
            2 -> {
                val tracker = fragment.epoxyVisibilityTracker
                val group = p1 as RecommendGroup
                // Runs only when the select adapter has an empty view. Without one, nothing in
                // this branch happens, not even the title update.
                fragment.selectAdapter.emptyView?.let { emptyView ->
                    emptyView.findViewById<TextView>(R.id.state_empty_recommend_title).text =
                        group.name
                    // Saves the found recycler on the fragment. If the id is missing from the
                    // empty view, findViewById returns null and the field becomes null.
                    fragment.epoxyRecyclerView =
                        emptyView.findViewById<EpoxyRecyclerView>(R.id.state_empty_recommend)?.apply {
                            // Lays the recommended items out in a single horizontal row, not
                            // reversed.
                            layoutManager =
                                LinearLayoutManager(
                                    this@LibraryCallback.fragment.requireContext(),
                                    RecyclerView.HORIZONTAL,
                                    false
                                )
                            tracker.value.k = 75
                            tracker.value.a(this)
                            // The adapter is removed as soon as the view detaches, with no delay.
                            setRemoveAdapterWhenDetachedFromWindow(true)
                            setDelayMsWhenRemovingAdapterOnDetach(0)
                            ItemSnapHelper(6).attachToRecyclerView(this)
                            // The block builds a LibraryController and hands it the group's items.
                            // Its last expression, controller, is the block's result.
                            g {
                                val controller =
                                    LibraryController(
                                        action = {
                                            when (it) {
                                                is LibraryController.Action.ToBook -> {
                                                    // Opens the tapped book, with origin data built from
                                                    // the group and the tapped position.
                                                    fragment.safeNavigation(
                                                        LibraryFragmentDirections.openRecommendBook(
                                                            Book(it.bookId),
                                                            originData = group.generateAppOriginData(
                                                                ORIGIN_PRODUCT_LIBRARY_RECOMMEND,
                                                                it.position
                                                            )
                                                        )
                                                    )
                                                }
                                                is LibraryController.Action.ToBanner -> {
                                                    // getOrNull ignores a position past the end of items
                                                    // instead of throwing.
                                                    group.items.getOrNull(it.position)?.run {
                                                        // If entityType has no asEntity mapping, or entityId
                                                        // is null, return@LibraryController leaves the
                                                        // action lambda before safeNavigation is called, so
                                                        // that tap does nothing.
                                                        fragment.safeNavigation(
                                                            GoToUtils.handleActionUrl(
                                                                actionUrl = actionUrl,
                                                                extraData = ActOperationDeepLinkExtraData(
                                                                    entityType = entityType.asEntity
                                                                        ?: return@LibraryController,
                                                                    entityId = entityId
                                                                        ?: return@LibraryController,
                                                                    eventId = group.eventId,
                                                                    origin = group.generateAppOriginData(
                                                                        ORIGIN_PRODUCT_HOME_RECOMMEND,
                                                                        it.position
                                                                    )
                                                                )
                                                            )
                                                        )
                                                    }
                                                }
                                                is LibraryController.Action.TrackBook -> {
                                                    // Book taps are tracked with the group's eventId,
                                                    // name and groupId, and the fragment's originData.
                                                    group.items.getOrNull(it.position)?.run {
                                                        fragment.libraryViewModel.track.trackProductRecommendClick(
                                                            trackPageId = group.eventId,
                                                            bookId = bookId,
                                                            positionId = it.position,
                                                            originData = fragment.libraryViewModel.originData,
                                                            productTitle = group.name,
                                                            groupId = group.groupId
                                                        )
                                                    }
                                                }
                                                is LibraryController.Action.TrackBanner -> {
                                                    // Banner taps are tracked like book taps, but with
                                                    // the item's entity type and id instead of a book
                                                    // id.
                                                    group.items.getOrNull(it.position)?.run {
                                                        fragment.libraryViewModel.track.trackProductOperateClick(
                                                            trackPageId = group.eventId,
                                                            entityType = entityType,
                                                            entityId = entityId,
                                                            positionId = it.position,
                                                            originData = fragment.libraryViewModel.originData,
                                                            productTitle = group.name,
                                                            groupId = group.groupId
                                                        )
                                                    }
                                                }
                                            }
                                        }
                                    )
                                // Items go to the controller before it is returned, so the first
                                // layout already has data.
                                submitList(group.items)
                                controller
                            }
                        }
                }
            }
            // When touchGuideShown is true (set by kind 10), the library_book_migration_full
            // string is passed to c.O and nothing migrates. Otherwise migrateBooks is handed to
            // openLoginOrRun with the "library" tag.
            3 -> if (fragment.touchGuideShown) {
                com.bumptech.glide.c.O(
                    fragment.requireContext(),
                    fragment.getString(R.string.library_book_migration_full)
                )
            } else {
                fragment.openLoginOrRun(null, "library") {
                    fragment.migrateBooks()
                }
            }
            4 -> {
                val selectedSet = fragment.selectAdapter.selectedSet
                // size only picks the hint text. 1 selected gives library_delete_dialog_hint, and
                // 2 or more give the plural hint. 0 also gives the singular hint.
                val size = selectedSet.size
                val welfareDialog = fragment.welfareDialog.value
                // On confirm, dbSelectedBooks keeps only selected entries whose bookShelf is a
                // local file, while bookIds covers every selected entry. Example: with {a, b}
                // selected and only a local, dbSelectedBooks holds a's shelf and bookIds holds
                // both. subscribe() has no handlers, so the result is not observed here.
                welfareDialog.onConfirm = {
                    fragment.libraryViewModel.deleteBooks(
                        dbSelectedBooks = fragment.selectAdapter.data.filter { (bookShelf) ->
                            bookShelf.entryId in selectedSet
                        }
                            .mapNotNull { if (it.bookShelf.isInLocalFile) it.bookShelf else null }
                            .toSet(),
                        bookIds = selectedSet.toIntArray()
                    )
                        .transformPipeApiExpected()
                        .subscribe()
                }
                welfareDialog.show(
                    fragment.childFragmentManager,
                    fragment.getString(
                        if (size > 1)
                            R.string.library_delete_plural_dialog_hint
                        else
                            R.string.library_delete_dialog_hint
                    )
                )
            }
            5 -> {
                val data = p1 as List<ExtendBookShelf>
                // Sends one analytics event per recommended item, with its book id and its group
                // id as a string, before the list changes.
                data.forEach { item ->
                    val bookId = item.bookShelf.bookId
                    val groupId = item.groupId.toString()
                    val properties = JSONObject()
                    properties.put("book_id", bookId)
                    properties.put("group_id", groupId)
                    SensorsAnalytics.sensorsApi?.track("in_library_recommend_show", properties)
                }
                // A null item animator makes the following list swaps happen without animation.
                fragment.binding.shelfList.itemAnimator = null
                val bookList = ArrayList<ExtendBookShelf>()
                // Recommendations go in front only when the shelf is empty or its first book has
                // sortIndex above 0. Example: a first sortIndex of 3 gives data followed by the
                // shelf. A sortIndex of 0 gives the shelf alone.
                if (fragment.selectAdapter.data.isNotEmpty()) {
                    if (fragment.selectAdapter.data[0].bookShelf.sortIndex > 0) {
                        bookList.addAll(data)
                    }
                } else {
                    bookList.addAll(data)
                }
                if (fragment.selectAdapter.data.isNotEmpty()) {
                    bookList.addAll(fragment.selectAdapter.data)
                }
                fragment.updateBookList(bookList)
                // 200 ms later the list is replaced again from libraryRecommendFlow's
                // asShelfItems. If that flow is null, the delayed block returns and the list built
                // above stays.
                fragment.binding.shelfList.postDelayed({
                    fragment.updateBookList(fragment.libraryRecommendFlow?.asShelfItems ?: return@postDelayed)
                }, 200)
            }
            6 -> {
                val data = p1 as RecommendBannerData
                // The banner data is stored before the select-mode check, so it is kept even when
                // nothing is drawn now.
                fragment.recommendBanner = data
                if (!fragment.selectMode) {
                    // The card shows only when count is positive and items is not empty, and is
                    // hidden otherwise. In select mode neither happens, and the card keeps its
                    // current visibility.
                    if (data.count > 0 && data.items.isNotEmpty()) {
                        fragment.binding.libraryRecommendBannerCard.isVisible = true
                        fragment.binding.recommendBanner.apply {
                            val indicator = indicatorView
                            imageConfig.errorImageResId = R.drawable.banner_placeholder
                            imageConfig.placeholderImageResId = R.drawable.banner_placeholder
                            setData(data.items.map {
                                ActOperationHolder(it, 0)
                            })
                            // The indicator is hidden when count is 1 and shown from 2 up. Count
                            // is already above 0 here.
                            if (data.count < 2) {
                                indicator.isGone = true
                            } else {
                                indicator.isVisible = true
                            }
                            // When the shelf list is at its top (isNotAtTop is false), the view
                            // model refreshes 400 ms later.
                            if (!LibraryFragment.isNotAtTop(fragment.binding.shelfList)) {
                                fragment.binding.shelfList.postDelayed({
                                    fragment.libraryViewModel.refresh()
                                }, 400)
                            }

                            // Only the first item's exposure is tracked here, with fixed position
                            // ids "2" and "0".
                            fragment.bannerDecoration.value.trackBannerExposure(
                                positionId = "2",
                                entityId = data.items[0].id.toString(),
                                itemPositionId = "0",
                                isServer = true,
                                eventId = data.items[0].eventId,
                                groupId = data.items[0].groupId.toString()
                            )

                            // Each position change tracks, then navigates to the actionUrl at
                            // current % count, with operationPos one higher than current. Example:
                            // count 3 and current 4 use items[1]'s URL and operationPos 5. The
                            // entity ids come from items[0]. If its entityId is null, the listener
                            // returns after tracking, before navigating.
                            setOnIndicatorPositionChangedListener { current ->
                                fragment.libraryViewModel.trackBanner(
                                    eventId = data.eventId,
                                    entityId = data.items[0].id.toString(),
                                    position = current
                                )
                                fragment.safeNavigation(
                                    GoToUtils.handleActionUrl(
                                        actionUrl = data.items[current % data.count].actionUrl,
                                        extraData = ActOperationDeepLinkExtraData(
                                            entityType = EntityType.BOOK,
                                            eventId = data.eventId,
                                            entityId = data.items[0].entityId
                                                ?: return@setOnIndicatorPositionChangedListener,
                                            origin = Origin(
                                                product = ORIGIN_PRODUCT_HOME_BANNER,
                                                modulePos = HOME_BANNER,
                                                operationPos = current + 1
                                            )
                                        ),
                                    )
                                )
                            }
                        }
                    } else {
                        fragment.binding.libraryRecommendBannerCard.isVisible = false
                    }
                }
            }
            7 -> {
                val tags = p1 as Set<String>
                // Clearing then adding leaves the decoration holding exactly the given tags.
                fragment.folderDecoration.value.apply {
                    clear()
                    addAll(tags)
                }
            }
            8 -> {
                // Only an explicit 0 scrolls, and only if the shelf has data. Null or any other
                // position is ignored.
                val nullablePosition = p1 as Int?
                if (nullablePosition == 0) {
                    if (fragment.selectAdapter.data.isNotEmpty()) {
                        fragment.binding.shelfList.scrollToPosition(0)
                    }
                }
            }
            9 -> {
                val dbSelectedBooks = p1 as List<String>

                // Both adapters get the same id list, which replaces their earlier selections, and
                // each redraws fully.
                fragment.selectAdapter.apply {
                    selectedIds.clear()
                    selectedIds.addAll(dbSelectedBooks)
                    notifyDataSetChanged()
                }

                fragment.folderBookAdapter.apply {
                    selectedSet.clear()
                    selectedSet.addAll(dbSelectedBooks)
                    notifyDataSetChanged()
                }
            }
            10 -> {
                val value = p1 as Boolean
                // The migration-full string goes to c.O only on the first true value while
                // pendingFolderExpand is false. The flag then stays true, so later true values
                // pass nothing. touchGuideShown follows every value.
                if (!fragment.pendingFolderExpand && value) {
                    com.bumptech.glide.c.O(
                        fragment.requireContext(),
                        fragment.getString(R.string.library_book_migration_full)
                    )
                    fragment.pendingFolderExpand = true
                }

                fragment.touchGuideShown = value
            }
            11 -> {
                val value = p1 as Boolean
                // Copies the flag onto the fragment.
                fragment.isFirstLoad = value
            }
            12 -> {
                val success = p1 as Boolean
                // The removal-success string is passed only on true. False does nothing.
                if (success) {
                    com.bumptech.glide.c.O(
                        fragment.requireContext(),
                        fragment.getString(R.string.library_remove_mark_success)
                    )
                }
            }
            13 -> {
                com.bumptech.glide.c.O(fragment.requireContext(), "rv")
            }
            14 -> {
                // Sort type 1 is set, tracked as recently_read, and the menu dismissed, but only
                // if it is not already current. Choosing the current sort leaves the menu open.
                if (fragment.libraryViewModel.sortType != 1) {
                    fragment.libraryViewModel.setSortType(1)
                    SensorsAnalytics.trackLibrarySort("recently_read")
                    fragment.sortMenuHelper.dismiss()
                }
            }
            15 -> {
                // Same as kind 14, for sort type 2, tracked as recently_updated.
                if (fragment.libraryViewModel.sortType != 2) {
                    fragment.libraryViewModel.setSortType(2)
                    SensorsAnalytics.trackLibrarySort("recently_updated")
                    fragment.sortMenuHelper.dismiss()
                }
            }
            16 -> {
                val item = p1 as Pair<String, Int>
                // newPosition is used both as the row offset and as the change payload.
                val newPosition = 1
                // progress is updated in place on the matching entry. If no entryId matches,
                // nothing is notified.
                fragment.selectAdapter.data.find { it.bookShelf.entryId == item.first }?.let {
                    it.progress = item.second
                    fragment.selectAdapter.data.indexOfFirst { item -> item.bookShelf.entryId == it.bookShelf.entryId }
                        .let { position ->
                            // shift by one while the recommend banner row is shown
                            if (!fragment.selectMode && fragment.recommendBanner != null) {
                                fragment.selectAdapter.notifyItemChanged(position + newPosition, newPosition)
                            } else {
                                fragment.selectAdapter.notifyItemChanged(position, newPosition)
                            }
                        }
                }
            }
            17 -> { //手动排序
                // Same pattern as kinds 14 and 15, for sort type -1, tracked as arbitrary_sorting.
                if (fragment.libraryViewModel.sortType != -1) {
                    fragment.libraryViewModel.setSortType(-1)
                    SensorsAnalytics.trackLibrarySort("arbitrary_sorting")
                    fragment.sortMenuHelper.dismiss()
                }
            }
            18 -> {
                // Acts only while a title edit is in progress. Otherwise it hides the folder
                // background and clears folderName.
                if (fragment.folderTitleEditing) {
                    // Empty text cancels the edit. The title is reset (the title bar in select
                    // mode, the whole folder view otherwise) and editing ends without a rename.
                    // Whitespace-only text passes library_folder_name_empty to c.O and keeps
                    // editing on.
                    if (fragment.binding.etFolderName.text.isNullOrEmpty()) {
                        if (fragment.selectMode) {
                            fragment.updateFolderTitle(
                                needAnim = false,
                                enableEditable = false,
                                needShowKeyboard = false
                            )
                        } else {
                            LibraryFragment.resetFolderView(fragment)
                        }
                        fragment.folderTitleEditing = false
                    } else if (fragment.binding.etFolderName.text?.trim().isNullOrEmpty()) {
                        com.bumptech.glide.c.O(
                            fragment.requireContext(),
                            fragment.getString(R.string.library_folder_name_empty)
                        )
                    } else {
                        val newFolderName = fragment.binding.etFolderName.text.toString()
                        // An unchanged name acts like a cancel. A name already in folderDecoration
                        // is refused and editing stays on. Any other name is saved.
                        when {
                            fragment.folderName == newFolderName -> { //没有修改
                                if (fragment.selectMode) {
                                    fragment.updateFolderTitle(
                                        needAnim = false,
                                        enableEditable = false,
                                        needShowKeyboard = false
                                    )
                                } else {
                                    LibraryFragment.resetFolderView(fragment)
                                }
                                fragment.folderTitleEditing = false
                            }
                            newFolderName in fragment.folderDecoration.value -> { //已存在
                                com.bumptech.glide.c.O(
                                    fragment.requireContext(),
                                    fragment.getString(R.string.library_folder_name_already_exist)
                                )
                            }
                            else -> { //去保存
                                val adapter = fragment.folderBookAdapter
                                val oldFolderName = fragment.folderName
                                val folderMap = adapter.folderMap
                                // The count moves from the old key to the new one. The new key is
                                // written before the old one is removed, with currentFolderName
                                // and renameEvents updated in between. If the old name has no
                                // count, the adapter is left as is, but the rename still runs.
                                val count = folderMap[oldFolderName]
                                if (count != null) {
                                    folderMap[newFolderName] = count
                                    adapter.currentFolderName = newFolderName
                                    adapter.renameEvents.emit(Pair(newFolderName, count))
                                    folderMap.remove(oldFolderName)
                                }
                                val viewModel = fragment.libraryViewModel
                                // Read before folderName is overwritten below, so the repository
                                // gets the old name.
                                val originFolderName = fragment.folderName
                                // The repository rename runs on the io scheduler, and folders
                                // refresh when it completes. The disposable is added to the view
                                // model's disposables.
                                val disposable = Completable.fromAction {
                                    viewModel.systemRepository.renameFolder(newFolderName, originFolderName)
                                }
                                    .subscribeOn(Schedulers.io())
                                    .doOnComplete { viewModel.refreshFolders() }
                                    .subscribe()
                                viewModel.disposables.add(disposable)
                                // The UI switches to the new name right away, without waiting for
                                // the background rename.
                                fragment.folderName = newFolderName
                                fragment.binding.etFolderName.hint = fragment.folderName
                                fragment.folderTitleEditing = false
                                if (fragment.selectMode) {
                                    fragment.updateFolderTitle(
                                        needAnim = false,
                                        enableEditable = false,
                                        needShowKeyboard = false
                                    )
                                } else {
                                    LibraryFragment.resetFolderView(fragment)
                                }
                            }
                        }
                    }
                } else {
                    fragment.binding.bgFolderView.isGone = true
                    fragment.folderName = ""
                }
            }
            19 -> {
                // Clears the folder name field's text in place. Edit state is left unchanged.
                fragment.binding.etFolderName.text?.clear()
            }
            20 -> {
                // Starts editing and shows the keyboard unconditionally. Kind 21 does the same,
                // but skips the title update when the name field already has focus.
                fragment.folderTitleEditing = true
                fragment.updateFolderTitle(
                    needAnim = false,
                    enableEditable = true,
                    needShowKeyboard = true
                )
            }
            21 -> {
                fragment.folderTitleEditing = true
                if (!fragment.binding.etFolderName.isFocused) {
                    fragment.updateFolderTitle(
                        needAnim = false,
                        enableEditable = true,
                        needShowKeyboard = true
                    )
                }
            }
            22 -> {
                val data = p1 as List<ExtendBookShelf>
                // Replaces the shelf list with the given entries as they are.
                fragment.updateBookList(data)
            }
            else -> {
                // The delete-success string is passed only on true. Both adapters' selections are
                // cleared and the push worker queued either way.
                val success = p1 as Boolean
                if (success) {
                    com.bumptech.glide.c.O(
                        fragment.requireContext(),
                        fragment.getString(R.string.delete_successful)
                    )
                }
                fragment.selectAdapter.clearSelection()
                fragment.folderBookAdapter.clearSelection()
                enqueueBookshelfPushWorker()
            }
        }
        // Unit is returned on every path, so callers get no per-kind result.
        return Unit
    }
}
