/*
 * Shows the user's bookshelf as a three-column grid, plus an overlay grid for the books of one
 * open folder, and switches both between browsing and an edit mode for selecting, moving, deleting
 * and dragging. Most work goes through LibraryShelfViewModel. In onViewCreated the fragment
 * subscribes on the main thread to the view model's Rx subjects and reacts by redrawing lists,
 * opening dialogs or starting activities, while taps on buttons and menus call back into the view
 * model. setEditMode is the central switch: it flips both adapters, the drag helpers, the banner
 * card and the pending books at the head of the grid, and reports the change to the
 * activity-scoped MainViewModel. Subscriptions go into disposables and are cleared in
 * onDestroyView, which also unregisters the login broadcast receiver that onViewCreated registers.
 */
package com.alvozo.app.ui.library

import android.content.IntentFilter
import android.content.pm.PackageManager
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

import com.airbnb.epoxy.EpoxyRecyclerView
import com.airbnb.epoxy.EpoxyVisibilityTracker
import com.hotbuku.hotbuku.R
import com.alvozo.app.BaseFragment
import com.alvozo.app.ui.main.MainViewModel
import com.alvozo.app.ui.history.HistoryActivity
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import com.elritix.data.network.model.RecommendModel

import app.search.ui.SearchItemDecoration
import group.deny.app.widgets.StatusLayout
import group.deny.highlight.HighlightController
import io.reactivex.android.schedulers.AndroidSchedulers
import kotlinx.coroutines.launch
import app.model.BookDetailViewPagerInfo
import app.model.ExtendBookShelf
import model.RecommendBannerModel
import org.json.JSONObject
import com.jakewharton.rxbinding3.view.clicks
import app.ui.binding.FolderManageBinding
import app.ui.widget.PopupMenuHelper
import app.ui.widget.StateHelper
import app.util.helpers.enqueueBookshelfPullWorker
import app.util.helpers.enqueueBookshelfPushWorker

import java.util.concurrent.TimeUnit

/**
 * Also reports itself to the screen-tracking SDK through ScreenAutoTracker, under the screen name
 * "library".
 */
class LibraryFragment : BaseFragment<FolderManageBinding>(), ScreenAutoTracker {

    /**
     * Optional. When it is non-null, onResume attaches epoxyVisibilityTracker to it and onPause
     * detaches it, and the update-count subscription reads its scroll state to decide whether to
     * refresh now or later.
     */
    var epoxyRecyclerView: EpoxyRecyclerView? = null

    private var shelfBannerController: BookDetailViewPagerInfo? = null
    /**
     * When true, onResume waits 200 ms, then clears the flag and calls viewModel.onViewResume, so
     * each setting of the flag causes one refresh.
     */
    var shouldRefreshOnResume = false
    /**
     * Set once the long-click guide has been scheduled or shown. Later list updates then call
     * showLongClickGuide at once instead of after the 200 ms delay, until the stored preference
     * stops the guide.
     */
    var longClickGuideShown = false
    /**
     * Set together with touchGuideShown, 500 ms after the first entry into edit mode with manual
     * sort.
     */
    var dragGuideShown = false
    var touchGuideShown = false
    var pendingFolderExpand = false
    /**
     * Inflated in onViewCreated. updateBookList installs it as the grid adapter's empty view when
     * the shelf and the pending books are both empty.
     */
    private lateinit var libraryEmptyView: View
    var isFirstLoad = true
    /**
     * When it has items, setEditMode hides the banner card on entering edit mode and shows it
     * again on leaving.
     */
    var recommendBanner: RecommendBannerModel? = null

    /**
     * Scoped to this fragment and created by LibraryShelfViewModel.Factory.
     */
    private val viewModel: LibraryShelfViewModel by viewModels {
        LibraryShelfViewModel.Factory()
    }

    /** The shelf view model under the name the fragment's listeners and callbacks use. */
    val libraryViewModel: LibraryShelfViewModel get() = viewModel

    /**
     * Scoped to the activity, so it is shared with any other code that asks the same activity's
     * ViewModelProvider for it. It carries the edit-mode stream, the hasLoaded flag and the
     * update-count streams.
     */
    private val mainViewModel by lazy {
        ViewModelProvider(requireActivity()).get(MainViewModel::class.java)
    }

    /**
     * Cleared by resetFolderView.
     */
    var folderTitleEditing = false

    /**
     * True while edit mode is on. In this mode updateBookList returns before it touches the menu,
     * the scroll position or the guide, and a folder book tap opens the info dialog instead of the
     * detail page.
     */
    var selectMode = false

    /**
     * Built lazily on first use. The cast assumes LibraryAction with argument 1 returns a
     * PopupMenuHelper; onViewCreated wires its remove, download-list and unlocked items.
     */
    val moreMenuHelper by lazy {
        LibraryAction(this, 1).invoke() as PopupMenuHelper
    }

    /**
     * Built lazily in the same way with argument 2. onViewCreated binds clicks on its read, update
     * and self sort entries.
     */
    val sortMenuHelper by lazy {
        LibraryAction(this, 2).invoke() as PopupMenuHelper
    }

    /**
     * Name of the folder open in the overlay, set by editSubject. updateBookList looks this name
     * up in each new list: if the name is gone the overlay closes, otherwise the folder's books
     * are diffed into the overlay.
     */
    var folderName: String = ""

    /**
     * Adapter of the main grid. Its selectedIds, together with folderBookAdapter's, make up the
     * selection that the move, delete and folder actions use.
     */
    val selectAdapter by lazy {
        LibrarySelectAdapter()
    }

    /**
     * Adapter of the open folder's overlay grid, and the source of the folder book click and count
     * streams.
     */
    val folderBookAdapter by lazy {
        LibraryFolderBookAdapter()
    }

    private lateinit var stateHelper: StateHelper
    /**
     * Drag helper for the main grid. setEditMode attaches it only when entering edit mode under
     * the conditions checked there, and detaches it otherwise.
     */
    private lateinit var itemTouchHelper: ItemTouchHelper
    /**
     * Drag helper for the folder grid, attached and detached together with itemTouchHelper.
     */
    private lateinit var itemTouchHelper2: ItemTouchHelper
    lateinit var folderTouchCallback: LibraryTouchCallback

    /**
     * Kept so that a repeated showLongClickGuide dismisses the earlier popup before it shows a new
     * one.
     */
    private var guidePopup: HighlightController? = null

    val folderDecoration by lazy {
        FolderDecoration()
    }

    private val shelfLazyHelper by lazy {
        ShelfLazyHelper()
    }

    /**
     * Removed from the grid when it becomes empty and added back when entries return.
     * updateBookList re-adds it only when the grid has no decorations at all.
     */
    private val shelfItemDecoration by lazy {
        GridItemDecoration()
    }

    val bannerDecoration by lazy {
        RecommendDecoration(requireContext())
    }

    /**
     * Attached in onResume and detached in onPause whenever epoxyRecyclerView is set.
     */
    val epoxyVisibilityTracker: EpoxyVisibilityTracker by lazy {
        EpoxyVisibilityTracker()
    }

    /**
     * Registered in onCreate. setEditMode enables it on entering edit mode.
     */
    private val onBackPressedCallback = androidx.activity.e0(this, 2)

    /**
     * Registered for the user-login action at the end of onViewCreated and unregistered in
     * onDestroyView, so it lives as long as the view, not the whole fragment.
     */
    private val localBroadcastReceiver = com.facebook.internal.e_2(this, 5)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Passing the fragment as the lifecycle owner makes the dispatcher drop the callback when
        // the fragment is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this, onBackPressedCallback)
    }

    /**
     * Runs on each event from the grid's click relay or the folder adapter's count relay. The move
     * and delete controls are enabled when either adapter has a selection; for example, 0 ids in
     * the grid and 2 in the folder enables them.
     */
    private fun checkBottomViewEnable(count: Int) {
        val enable = selectAdapter.selectedIds.size > 0 || folderBookAdapter.selectedIds.size > 0
        binding.shelfMoveLayout.isEnabled = enable
        binding.shelfDeleteLayout.isEnabled = enable
        binding.shelfMoveText.isEnabled = enable
        binding.shelfDeleteText.isEnabled = enable
        // The view model deletes and moves the books selected in both lists.
        viewModel.updateShelves(selectAdapter.selectedIds + folderBookAdapter.selectedIds, false)
    }

    /**
     * The dialog reads is_folder_book from its arguments. Every callback first dismisses the
     * dialog. After that, add enters edit mode, delete removes this book through the view model,
     * and dismiss calls insertToFirstBook.
     */
    private fun showBookInfoDialog(book: ExtendBookShelf, isFolderBook: Boolean) {
        val dialog = BookInfoDialog()
        dialog.arguments = bundleOf("is_folder_book" to isFolderBook)
        dialog.bookInfo = book
        dialog.moveOutMapper = {
            dialog.dismiss()
        }
        dialog.collectionMapper = {
            dialog.dismiss()
        }
        dialog.addMapper = {
            dialog.dismiss()
            setEditMode(true)
        }
        dialog.deleteMapper = {
            dialog.dismiss()
            viewModel.deleteBook(book)
        }
        dialog.dismissMapper = {
            dialog.dismiss()
            viewModel.insertToFirstBook()
        }
        dialog.readMapper = {
            dialog.dismiss()
        }
        dialog.show(childFragmentManager, "LibraryBooInfoDialog")
    }

    /**
     * Decides from the first visible cell whether the grid has scrolled away from the top. It
     * takes that cell's row index times the cell height, minus the cell's top offset, and tests
     * for zero. For example, position 0 in row 0 with top 0 gives 0, which counts as at the top.
     * Position 3 in a 3-column grid is row 1; with height 300 and top -20 it gives 320, which
     * counts as scrolled. If no view is laid out at that position, as with an empty list, it
     * returns false. The cast assumes a GridLayoutManager.
     */
    fun isNotAtTop(view: RecyclerView): Boolean {
        val layoutManager = view.layoutManager as GridLayoutManager
        val columnCount = layoutManager.spanCount
        val firstVisiblePosition = layoutManager.findFirstVisibleItemPosition()
        val firstVisibleRowIndex = firstVisiblePosition / columnCount
        val firstVisibleItem = layoutManager.findViewByPosition(firstVisiblePosition)
        return firstVisibleItem != null &&
            firstVisibleRowIndex * firstVisibleItem.height - firstVisibleItem.top != 0
    }

    /**
     * Puts the overlay header back into read-only mode. The label shows the current name, and the
     * edit box is hidden and unfocusable but pre-filled, so the next edit starts from the name.
     * Called when the overlay is closed from its background or its close button.
     */
    private fun resetFolderView() {
        binding.tvFolderName.visibility = View.VISIBLE
        binding.tvFolderName.text = folderName
        binding.etFolderName.visibility = View.GONE
        binding.etFolderName.setText(folderName)
        binding.etFolderName.hint = folderName
        binding.folderTopView.visibility = View.INVISIBLE
        binding.folderClose.visibility = View.INVISIBLE
        binding.etFolderName.isFocusable = false
        binding.etFolderName.isFocusableInTouchMode = false
        org.spongycastle.i18n.a.w(binding.folderClose, false)
        folderTitleEditing = false
    }

    /**
     * Shows the more item only when at least one shelf entry is a folder. An empty list counts as
     * zero folders without being scanned.
     */
    fun updateMenuMoreVisibility() {
        val folderCount = if (selectAdapter.data.isEmpty()) {
            0
        } else {
            selectAdapter.data.count { it.bookShelf.isFolder }
        }
        binding.toolbar.menu.findItem(R.id.bookshelf_manager_more).isVisible = folderCount > 0
    }

    /**
     * Puts the toolbar back into browsing state: history is visible, edit shows only when the grid
     * has entries, and cancel is hidden. It then leaves edit mode, which also enqueues the push
     * worker if edit mode was on.
     */
    fun updateMenuItems() {
        binding.toolbar.menu.findItem(R.id.bookshelf_manager_histroy).isVisible = true
        updateMenuMoreVisibility()
        binding.toolbar.menu.findItem(R.id.bookshelf_manager_edit).isVisible =
            selectAdapter.data.isNotEmpty()
        binding.toolbar.menu.findItem(R.id.bookshelf_manager_cancel).isVisible = false
        setEditMode(false)
    }

    /**
     * Applies each list that dataSubject emits. When both the old and new lists have entries, it
     * diffs them with move detection so that only changed cells are updated. When either side is
     * empty, it replaces the data outright.
     */
    fun updateBookList(list: List<ExtendBookShelf>) {
        if (selectAdapter.data.isNotEmpty() && list.isNotEmpty()) {
            val diffResult = DiffUtil.calculateDiff(BookDiffCallback(selectAdapter.data, list), true)
            selectAdapter.setNewDiffData(diffResult, list)
        } else {
            selectAdapter.setNewData(list)
        }
        // close the opened folder when it is no longer in the list, otherwise refresh its books
        if (binding.bgFolderView.visibility == View.VISIBLE &&
            list.firstOrNull { it.bookShelf.folderName == folderName } == null
        ) {
            binding.bgFolderView.visibility = View.GONE
        } else if (binding.bgFolderView.visibility == View.VISIBLE) {
            val folder = list.firstOrNull { it.bookShelf.folderName == folderName }
            if (folder != null) {
                val books = folder.list
                val diffResult =
                    DiffUtil.calculateDiff(BookDiffCallback(folderBookAdapter.data, books), true)
                folderBookAdapter.setNewDiffData(diffResult, books)
            }
        }
        // When the grid is empty and the view model holds no pending books, it shows the empty
        // view and drops the grid decoration. Each emission of the stream built from the
        // repository with "tj_bookshelf" goes to onBookshelfRecommend.
        if (selectAdapter.data.isEmpty()) {
            if (viewModel.pendingBooks.isEmpty()) {
                selectAdapter.setEmptyView(libraryEmptyView)
                binding.shelfList.removeItemDecoration(shelfItemDecoration)
                androidx.credentials.t_2.B(viewModel.repository, "tj_bookshelf", 2)
                    .doOnNext { viewModel.onBookshelfRecommend(it) }
                    .subscribe()
            }
            binding.toolbar.menu.findItem(R.id.bookshelf_manager_edit).isVisible = false
            // Cleared so that onViewCreated hides the edit item the next time the view is built.
            mainViewModel.hasLoaded = false
            binding.shelfList.scrollToPosition(0)
            updateMenuItems()
        } else {
            if (binding.shelfList.itemDecorationCount == 0) {
                binding.shelfList.addItemDecoration(shelfItemDecoration)
            }
            // In edit mode the rest is skipped, so the toolbar, scroll position and guide stay as
            // they are while the user edits.
            if (selectMode) {
                return
            }
            // Pending books are counted in the adapter data, so edit and hasLoaded turn on only
            // when there is a real entry beyond them. For example, 3 items with 2 pending gives
            // true, while 2 items with 2 pending gives false.
            binding.toolbar.menu.findItem(R.id.bookshelf_manager_edit).isVisible =
                selectAdapter.data.size > viewModel.pendingBooks.size
            mainViewModel.hasLoaded = selectAdapter.data.size > viewModel.pendingBooks.size
            stateHelper.showContent()
            binding.shelfList.scrollToPosition(0)
            // The guide repeats until its dismissal stores the preference. The first time, it is
            // posted 200 ms later, which gives the grid time to lay out the cell that
            // showLongClickGuide looks up.
            if (!viewModel.systemRepository.store.preferences.getBoolean(
                    "show_library_long_click_guide", false
                )
            ) {
                if (longClickGuideShown) {
                    showLongClickGuide()
                } else {
                    longClickGuideShown = true
                    binding.shelfList.postDelayed({
                        showLongClickGuide()
                    }, 200L)
                }
            }
        }
        updateMenuMoreVisibility()
    }

    /**
     * isShowTopView true shows the plain title and hides the header bar and the close button.
     * false switches to the edit box with the header bar and shows close only when enable is true.
     * isEditing then decides whether the box takes focus with the cursor after the last character,
     * or is made unfocusable.
     */
    fun updateFolderTitle(isShowTopView: Boolean, enable: Boolean, isEditing: Boolean) {
        if (isShowTopView) {
            binding.tvFolderName.text = folderName
            binding.tvFolderName.visibility = View.VISIBLE
            binding.etFolderName.visibility = View.GONE
            binding.folderTopView.visibility = View.INVISIBLE
            binding.folderClose.visibility = View.INVISIBLE
        } else {
            binding.tvFolderName.text = folderName
            binding.tvFolderName.visibility = View.GONE
            binding.etFolderName.visibility = View.VISIBLE
            binding.etFolderName.setText(folderName)
            binding.etFolderName.hint = folderName
            binding.folderTopView.visibility = View.VISIBLE
            binding.folderClose.visibility = if (enable) View.VISIBLE else View.GONE
            if (isEditing) {
                binding.etFolderName.setSelection(folderName.length)
                binding.etFolderName.isFocusable = true
                binding.etFolderName.isFocusableInTouchMode = true
                binding.etFolderName.requestFocus()
                org.spongycastle.i18n.a.w(binding.etFolderName, true)
            } else {
                binding.etFolderName.isFocusable = false
                binding.etFolderName.isFocusableInTouchMode = false
                org.spongycastle.i18n.a.w(binding.folderClose, false)
            }
        }
    }

    /**
     * The target is the first cell after the pending books, because those fill the first
     * positions; with 2 pending books it anchors on position 2. It anchors on the book cover. It
     * uses the folder cover instead when the cell has no book cover or its book root is not
     * visible. If neither view exists, nothing is shown.
     */
    fun showLongClickGuide() {
        longClickGuideShown = true
        val pendingBookSize = viewModel.pendingBooks.size
        val layoutManager = binding.shelfList.layoutManager as GridLayoutManager
        val itemView = layoutManager.findViewByPosition(pendingBookSize)
            ?.findViewById<ConstraintLayout>(R.id.library_book_root)

        var cover: CardView? = layoutManager.findViewByPosition(pendingBookSize)
            ?.findViewById(R.id.item_shelf_cover_wrap)

        if (cover == null || itemView != null && itemView.visibility != View.VISIBLE) {
            cover = layoutManager.findViewByPosition(pendingBookSize)
                ?.findViewById(R.id.item_shelf_cover_wrap_folder)
        }
        if (cover != null) {
            guidePopup?.dismiss()
            val guide = HighlightController(requireActivity())
            val tip = TextView(requireContext()).apply { setText(R.string.library_guide) }
            val anchor: View = cover
            guide.highlightBlock {
                view(anchor) { customView = tip }
            }
            // Once dismissed, the long-click guide is marked as shown.
            guide.dismissCallback = {
                viewModel.systemRepository.store.preferences.putBoolean("show_library_long_click_guide", true)
            }
            guidePopup = guide
            guide.show()
        }
    }

    /**
     * Leaving edit mode while in it enqueues the bookshelf push worker, once per exit.
     */
    fun setEditMode(isEdit: Boolean) {
        if (selectMode && !isEdit) {
            enqueueBookshelfPushWorker()
        }
        // Item animations are turned off while both adapters are rebuilt below, and restored 200
        // ms later at the end of this method.
        binding.shelfList.itemAnimator = null
        if (isEdit) onBackPressedCallback.isEnabled = true
        selectMode = isEdit
        viewModel.syncing = isEdit
        // editModeSubject carries the inverse value: false while editing and true while browsing.
        mainViewModel.editModeSubject.onNext(!isEdit)
        binding.floatingButton.isEnabled = !isEdit
        val banner = recommendBanner
        if (banner != null && banner.items.isNotEmpty()) {
            if (isEdit) {
                binding.libraryRecommendBannerCard.visibility = View.GONE
            } else {
                binding.libraryRecommendBannerCard.visibility = View.VISIBLE
                // 如果列表不在顶部，不要自动滚动到顶部
                if (!isNotAtTop(binding.shelfList)) {
                    binding.shelfList.scrollToPosition(0)
                }
            }
        }
        // Pending books stay at the head of the grid only while browsing. Entering edit mode
        // removes the item at index 0 once per pending book, and leaving re-inserts them all at
        // index 0. For example, 2 pending books means two removals.
        val pendingBooks = viewModel.pendingBooks
        if (pendingBooks.isNotEmpty()) {
            if (isEdit) {
                pendingBooks.forEach {
                    selectAdapter.remove(0)
                }
            } else {
                selectAdapter.addData(0, pendingBooks)
                // 如果列表不在顶部，不要自动滚动到顶部
                if (!isNotAtTop(binding.shelfList)) {
                    binding.shelfList.scrollToPosition(0)
                }
            }
        }
        binding.selectGroupLayout.visibility = if (isEdit) View.VISIBLE else View.GONE
        selectAdapter.editMode = isEdit
        selectAdapter.refresh()
        folderBookAdapter.editMode = isEdit
        folderBookAdapter.refresh()
        // Both drag helpers are attached only when entering edit mode while touchGuideShown is
        // still false and sortType is -1. Every other call detaches both.
        if (isEdit && !touchGuideShown && viewModel.sortType == -1) {
            if (!dragGuideShown && !viewModel.systemRepository.store.preferences.getBoolean(
                    "show_library_drag_guide", false
                )
            ) {
                binding.shelfList.postDelayed({
                    dragGuideShown = true
                    touchGuideShown = true
                }, 500L)
            }
            itemTouchHelper.attachToRecyclerView(binding.shelfList)
            itemTouchHelper2.attachToRecyclerView(binding.folderRv)
        } else {
            itemTouchHelper.attachToRecyclerView(null)
            itemTouchHelper2.attachToRecyclerView(null)
        }
        binding.shelfList.postDelayed({
            binding.shelfList.itemAnimator = DefaultItemAnimator()
        }, 200L)
    }

    /**
     * Screen name reported to the tracking SDK.
     */
    override fun getScreenUrl(): String {
        return "library"
    }

    /**
     * Builds the tracked properties from the "$title" key and the same screen name.
     */
    override fun getTrackProperties(): JSONObject {
        return androidx.media3.exoplayer.singleStringBundle("\$title", "library")
    }

    override fun onDestroyView() {
        // Subscriptions are cleared before the view goes away, so no stream touches the old
        // binding. Clearing rather than disposing lets onViewCreated add new subscriptions to the
        // same container when the view is rebuilt.
        disposables.clear()
        super.onDestroyView()
        stateHelper.statusLayout = null
        // Only the grid helper is detached here.
        itemTouchHelper.attachToRecyclerView(null)
        LocalBroadcastManager.getInstance(requireContext().applicationContext)
            .unregisterReceiver(localBroadcastReceiver)
    }

    override fun onPause() {
        super.onPause()
        val view = epoxyRecyclerView
        if (view != null) {
            epoxyVisibilityTracker.detach(view)
        }
    }

    override fun onResume() {
        super.onResume()
        val view = epoxyRecyclerView
        if (view != null) {
            epoxyVisibilityTracker.attach(view)
        }
        // The refresh is posted 200 ms after resume, and the flag is cleared only when the posted
        // runnable runs.
        if (shouldRefreshOnResume) {
            binding.shelfList.postDelayed({
                shouldRefreshOnResume = false
                viewModel.onViewResume()
            }, 200L)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Top Menu
        binding.toolbar.inflateMenu(R.menu.bookshelf_manager_menu)
        // The edit item starts visible only if an earlier list update marked the shelf as loaded.
        binding.toolbar.menu.apply {
            findItem(R.id.bookshelf_manager_edit).isVisible = mainViewModel.hasLoaded
            findItem(R.id.bookshelf_manager_cancel).isVisible = false
            // History and cancel are menu items with action views, so their clicks come through
            // these listeners and not through the toolbar's item listener below.
            findItem(R.id.bookshelf_manager_histroy).actionView?.setOnClickListener {
                viewModel.startReadHistoryActivity()
            }
            findItem(R.id.bookshelf_manager_cancel).actionView?.setOnClickListener {
                setEditMode(false)
            }
        }
        binding.toolbar.setOnMenuItemClickListener {
            when (it.itemId) {
                R.id.bookshelf_manager_more -> {
                    // The more popup is anchored to the fragment's root view.
                    moreMenuHelper.popupWindow.showAsDropDown(view)
                    true
                }

                R.id.bookshelf_manager_edit -> {
                    setEditMode(true)
                    true
                }

                else -> false
            }
        }
        binding.shelfList.isNestedScrollingEnabled = false
        // Three columns, the same as the folder grid; isNotAtTop and showLongClickGuide cast this
        // layout manager.
        binding.shelfList.layoutManager = GridLayoutManager(requireContext(), 3)
        // Lets the header and the empty view be shown at the same time.
        selectAdapter.setHeaderAndEmpty(true)
        binding.shelfList.adapter = selectAdapter
        selectAdapter.openLoadAnimation()

        binding.shelfList.addItemDecoration(shelfItemDecoration)
        // The grid's touch listeners take 0 as their second argument, and the folder grid's take
        // 1.
        binding.shelfList.addOnItemTouchListener(RecommendUnlikeClickListener(this, 0))
        binding.shelfList.addOnItemTouchListener(LibraryLongClickListener(this, 0))

        val helper = StateHelper(binding.libraryStatusLayout)
        helper.bindLifecycle(viewLifecycleOwner)
        val emptyDesc = getString(R.string.desc_empty_library)
        val emptyBackground = Color.parseColor("#FF888888")
        val statusLayout = helper.statusLayout
        // The empty state's text, image and background are customised only if the helper has a
        // status layout.
        if (statusLayout != null) {
            val state = StatusLayout.State.EMPTY
            (statusLayout.getStateView(state, R.id.state_empty_desc) as TextView).text = emptyDesc
            (statusLayout.getStateView(state, R.id.state_empty_image) as ImageView)
                .setImageResource(R.drawable.bg_library_empty)
            statusLayout.getStateView(state, R.id.state_empty_view).setBackgroundColor(emptyBackground)
        }
        helper.setErrorState(getString(R.string.something_went_wrong), LibraryTrackClickListener(0))
        stateHelper = helper

        // Not attached to the list, because the adapter adds it as its empty view when
        // updateBookList asks for it.
        libraryEmptyView = LayoutInflater.from(requireContext())
            .inflate(R.layout.library_state_layout_empty, binding.shelfList, false)
        libraryEmptyView.findViewById<TextView>(R.id.state_empty_action)
            .setOnClickListener { emitBookshelfCount() }

        folderBookAdapter.openLoadAnimation()
        binding.folderRv.isNestedScrollingEnabled = false
        binding.folderRv.layoutManager = GridLayoutManager(requireContext(), 3)
        binding.folderRv.adapter = folderBookAdapter
        binding.folderRv.addItemDecoration(SearchItemDecoration(12))
        binding.folderRv.addOnItemTouchListener(RecommendUnlikeClickListener(this, 1))
        binding.folderRv.addOnItemTouchListener(LibraryLongClickListener(this, 1))

        binding.recommendBanner.setOnItemClickListener { action ->
            if (action == RecommendModel.Action.MARK_READ) {
                viewModel.markReadRecommendActionStatisticsBackEnd()
            } else {
                viewModel.addRecommendActionStatisticsBackEnd()
            }
        }
        // The callbacks and helpers are built here, but setEditMode decides when they are attached
        // to the lists.
        val touchCallback = LibraryTouchCallback(selectAdapter, this)
        itemTouchHelper = ItemTouchHelper(touchCallback)
        selectAdapter.setItemTouchHelper(itemTouchHelper)

        folderTouchCallback = LibraryTouchCallback(folderBookAdapter, this)
        itemTouchHelper2 = ItemTouchHelper(folderTouchCallback)
        folderBookAdapter.setItemTouchHelper(itemTouchHelper2)

        binding.toolbar.setNavigationOnClickListener {
            activity?.finish()
        }

        // the recommendation is only requested on the first launch after a fresh install
        val context = requireContext()
        // Looks up the app's own package. If the lookup fails, the first-install check below is
        // skipped.
        val packageInfo = try {
            context.packageManager.getPackageInfo(context.packageName, 0)
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
            null
        }
        // Equal first-install and last-update times mean the app has not been updated since it was
        // installed. The show_recommend_dialog preference defaults to true.
        if (packageInfo != null &&
            packageInfo.firstInstallTime == packageInfo.lastUpdateTime &&
            viewModel.systemRepository.store.preferences.getBoolean("show_recommend_dialog", true)
        ) {
            val dataSource = viewModel.repository.dataSource
            val remoteSource = dataSource.remote
            val userId = dataSource.local.getUserId()
            // Errors are mapped by ApiErrorMapper. The response is saved whatever it contains. An
            // empty book list completes without showing anything, errors go to
            // onInitRecommendFailed, and a non-empty list goes to showInitRecommend.
            remoteSource.api.getRecommend("init_bookshelf", userId, null)
                .onErrorResumeNext(ApiErrorMapper())
                .doOnSuccess { viewModel.saveInitRecommend(it) }
                .filter { it.books.isNotEmpty() }
                .map { it.books }
                .doOnError { viewModel.onInitRecommendFailed(it) }
                .doOnSuccess { viewModel.showInitRecommend(it) }
                .subscribe()
        }

        binding.floatingButton.setOnClickListener {
            emitBookshelfCount()
        }
        disposables.add(
            viewModel.dataSubject.hide().observeOn(AndroidSchedulers.mainThread())
                .doOnNext { updateBookList(it) }
                .subscribe()
        )
        // Any mode other than -1 sets the shared edit-mode stream to false.
        disposables.add(
            viewModel.modeSubject.hide().observeOn(AndroidSchedulers.mainThread())
                .doOnNext {
                    if (it != -1) {
                        mainViewModel.editModeSubject.onNext(false)
                    }
                }
                .subscribe()
        )
        disposables.add(
            viewModel.folderSubject.hide().observeOn(AndroidSchedulers.mainThread())
                .doOnNext {
                    // Opens the folder picker. Its result comes back through the fragment result
                    // listener registered below.
                    FolderDialog.show(childFragmentManager, it)
                }
                .subscribe()
        )
        // The folder the move dialog picked or made receives the selected books.
        childFragmentManager.setFragmentResultListener(FolderDialog.REQUEST_KEY, viewLifecycleOwner) { _, result ->
            viewModel.saveFolder(result.getString(FolderDialog.KEY_FOLDER)!!,
                selectAdapter.selectedIds + folderBookAdapter.selectedIds, true)
        }
        disposables.add(
            viewModel.refreshSubject.hide().observeOn(AndroidSchedulers.mainThread())
                .doOnNext {
                    // A refresh request from the view model makes it refresh with true; a login
                    // event below uses false.
                    viewModel.onRefreshInner(true)
                }
                .subscribe()
        )
        // skip(1) drops each relay's first emission, so the bottom controls are recomputed only
        // from the second event onward.
        val count = selectAdapter.clickRelay.subject.skip(1)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(::checkBottomViewEnable)
        disposables.add(count)
        val folderBookCount = folderBookAdapter.countRelay.subject.skip(1)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(::checkBottomViewEnable)
        disposables.add(folderBookCount)
        // A folder book tap opens the info dialog in edit mode and the book detail page otherwise.
        disposables.add(
            folderBookAdapter.itemRelay.subject.skip(1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    if (selectMode) {
                        showBookInfoDialog(it, true)
                    } else {
                        viewModel.startBookDetailActivity(it.bookShelf.bookId, requireContext())
                    }
                }
        )
        // Lets the view model switch edit mode on or off.
        disposables.add(
            viewModel.syncSubject.hide().observeOn(AndroidSchedulers.mainThread())
                .doOnNext {
                    setEditMode(it)
                }
                .subscribe()
        )
        disposables.add(
            viewModel.historySubject.hide().observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    startActivity(android.content.Intent(requireContext(), HistoryActivity::class.java))
                }
        )
        // Opens the folder overlay for the emitted entry. It hides the banner card, scrolls to the
        // top, records folderName so updateBookList can follow the folder, and shows the read-only
        // title.
        disposables.add(
            viewModel.editSubject.hide().observeOn(AndroidSchedulers.mainThread())
                .doOnNext {
                    binding.libraryRecommendBannerCard.visibility = View.GONE
                    binding.folderRv.scrollToPosition(0)
                    folderName = it.bookShelf.folderName
                    folderBookAdapter.setNewData(it.list)
                    binding.bgFolderView.visibility = View.VISIBLE
                    updateFolderTitle(true, true, false)
                }
                .subscribe()
        )
        // The new-book statistic is sent only outside edit mode. The detail page opens in both
        // modes.
        disposables.add(
            viewModel.selectSubject.hide().observeOn(AndroidSchedulers.mainThread())
                .doOnNext {
                    if (!selectMode) {
                        viewModel.statisticsBookShelfNewBook(it.first.bookId)
                    }
                    viewModel.startBookDetailActivity(it.first.bookId, requireContext())
                }
                .subscribe()
        )
        // Only folder entries lead to the rename dialog, which is given the current folder name.
        disposables.add(
            viewModel.groupSubject.hide().observeOn(AndroidSchedulers.mainThread())
                .filter { it.first.bookShelf.isFolder }
                .subscribe {
                    FolderNameDialog.showModifyName(
                        childFragmentManager, it.first.bookShelf.folderName
                    )
                }
        )
        // Only moves with a non-empty second value are shown. The destructured first value
        // supplies the id for the statistic and the dialog.
        disposables.add(
            viewModel.moveSubject.hide().observeOn(AndroidSchedulers.mainThread())
                .filter { it.second.isNotEmpty() }
                .subscribe { (values, keys) ->
                    viewModel.statisticsMoveBook(values.id)
                    FolderMultipleDialog.show(childFragmentManager, values.id, keys)
                }
        )
        disposables.add(
            binding.shelfMoveLayout.clicks()
                .subscribe {
                    viewModel.onMoveBookInFolderClick()
                }
        )
        disposables.add(
            binding.shelfDeleteLayout.clicks()
                .subscribe {
                    viewModel.deleteShelfBooks()
                }
        )
        disposables.add(
            viewModel.deleteSubject.hide().observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    viewModel.deleteBooks(it)
                }
        )
        // Each dismiss event enqueues the bookshelf pull worker.
        disposables.add(
            viewModel.dismissSubject.hide().observeOn(AndroidSchedulers.mainThread())
                .doOnNext {
                    enqueueBookshelfPullWorker()
                }
                .subscribe()
        )

        // Only the first update-count event in each second is acted on. While the Epoxy list is
        // scrolling, the refresh is deferred by setting shouldRefreshData. Once the list is idle,
        // the flag is cleared and the update status is refreshed at once. Nothing happens while
        // epoxyRecyclerView is null.
        disposables.add(
            mainViewModel.observeUpdateCount()
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext {
                    epoxyRecyclerView?.let {
                        if (it.scrollState != RecyclerView.SCROLL_STATE_IDLE) {
                            viewModel.shouldRefreshData = true
                        } else {
                            viewModel.shouldRefreshData = false
                            viewModel.refreshShelfUpdateStatus()
                        }
                    }
                }
                .subscribe()
        )

        disposables.add(
            viewModel.loginSubject.hide().observeOn(AndroidSchedulers.mainThread())
                .doOnNext {
                    viewModel.onRefreshInner(false)
                }
                .subscribe()
        )

        // Remove enters edit mode, download list opens the download center, and my-unlocked is
        // handled by LibraryTrackClickListener(1).
        moreMenuHelper.setOnItemClickListener(R.id.lib_remove) {
            setEditMode(true)
        }
        moreMenuHelper.setOnItemClickListener(R.id.lib_download_list) {
            DownloadCenterActivity.start(requireContext())
        }
        moreMenuHelper.setOnItemClickListener(R.id.lib_my_unlocked, LibraryTrackClickListener(1))

        // Tapping the overlay background or the close button hides the overlay and resets its
        // header.
        val folderBackgroundClicks = binding.bgFolderView
            .clicks()
            .subscribe {
                binding.bgFolderView.visibility = View.GONE
                resetFolderView()
            }
        val folderCloseClicks = binding.folderClose
            .clicks()
            .subscribe {
                binding.bgFolderView.visibility = View.GONE
                resetFolderView()
            }
        // Tapping the title or the edit box switches the header to editing with focus.
        val folderNameClicks = binding.tvFolderName
            .clicks()
            .subscribe {
                updateFolderTitle(false, true, true)
            }
        val folderNameEditClicks = binding.etFolderName
            .clicks()
            .subscribe {
                updateFolderTitle(false, true, true)
            }
        // Tapping the folder grid takes focus away from the name box.
        val folderListClicks = binding.folderRv
            .clicks()
            .subscribe {
                binding.etFolderName.clearFocus()
                org.spongycastle.i18n.a.w(binding.etFolderName, false)
            }
        // Each sort entry ignores taps for 300 ms after the first one, dismisses the popup and
        // applies its sort.
        val sortReadClicks = sortMenuHelper.popupWindow.contentView
            .findViewById<View>(R.id.lib_sort_read)
            .clicks()
            .throttleFirst(300, TimeUnit.MILLISECONDS)
            .subscribe {
                sortMenuHelper.popupWindow.dismiss()
                viewModel.sortByRead()
            }
        val sortUpdateClicks = sortMenuHelper.popupWindow.contentView
            .findViewById<View>(R.id.lib_sort_update)
            .clicks()
            .throttleFirst(300, TimeUnit.MILLISECONDS)
            .subscribe {
                sortMenuHelper.popupWindow.dismiss()
                viewModel.sortByUpdate()
            }
        disposables.addAll(
            folderBackgroundClicks,
            folderCloseClicks,
            folderListClicks,
            folderNameClicks,
            folderNameEditClicks,
            sortReadClicks,
            sortUpdateClicks,
            sortMenuHelper.popupWindow.contentView
                .findViewById<View>(R.id.lib_sort_self)
                .clicks()
                .throttleFirst(300, TimeUnit.MILLISECONDS)
                .subscribe {
                    sortMenuHelper.popupWindow.dismiss()
                    viewModel.sortBySelf()
                }
        )

        // A pull is enqueued each time the view is created.
        enqueueBookshelfPullWorker()

        //注册广播接收者，用于监听登录成功事件
        val instance = LocalBroadcastManager.getInstance(requireContext().applicationContext)
        // The receiver is registered on the application context, the same one onDestroyView uses
        // to unregister it.
        val intentFilter = IntentFilter("elritix.intent.action.USER_LOGIN")
        instance.registerReceiver(localBroadcastReceiver, intentFilter)
    }

    /**
     * emit is a suspend function, so it runs in a coroutine tied to the fragment's lifecycle and
     * is cancelled if the fragment is destroyed. Used by the empty-view action and the floating
     * button.
     */
    private fun emitBookshelfCount() {
        lifecycleScope.launch {
            mainViewModel.updateCountFlow.emit(1)
        }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FolderManageBinding {
        // Inflated without attaching to the container, leaving the parent to add the view.
        return FolderManageBinding.bind(inflater.inflate(R.layout.library_frag, container, false))
    }

    /**
     * Gives the long-press listener access to the private dialog builder.
     */
    companion object {
        /** The book info dialog for [book], as the shelf's long-press listener opens it. */
        fun showBookInfoDialog(fragment: LibraryFragment, book: ExtendBookShelf, isFolderBook: Boolean) =
            fragment.showBookInfoDialog(book, isFolderBook)
    }

}
