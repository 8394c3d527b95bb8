/*
 * Shows a book's downloaded chapters in a list with an edit mode for selecting and deleting
 * entries, and switches to a recommendation grid when the list is empty. Toolbar menu clicks, the
 * select-all group and the delete button act on the DownloadSelectAdapter's selection sets. The
 * adapter's selectionSubject reports the selected count back to the checkbox and delete controls.
 * The fragment subscribes on the main thread to the view model's downloads, recommendation group,
 * progress and position streams. A progress emission resets the selection and leaves edit mode.
 */
package app.download2

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.dialog2.NormalDialog
import app.gift.vote.ViewModelFactory as BookViewModelFactory
import app.search.RecommendItemClickListener
import app.search.ui.SearchItemDecoration
import app.ui.binding.DownloadListBinding
import app.ui.widget.StateHelper
import com.hotbuku.hotbuku.R
import com.jakewharton.rxbinding3.view.clicks
import com.alvozo.app.ViewModelFactory
import com.alvozo.app.BaseFragment
import com.alvozo.app.ui.download.manage.DownloadListEmptyRecommendAdapter
import com.alvozo.app.ui.download.manage.DownloadSelectAdapter
import com.alvozo.app.ui.feedback.submit.SubmitItemClickListener
import com.alvozo.app.ui.home.HomeExposureViewModel
import com.alvozo.app.ui.home.ItemSensorData
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import group.deny.app.widgets.StatusLayout
import io.reactivex.android.schedulers.AndroidSchedulers
import org.json.JSONObject

class DownloadManageFragment : BaseFragment<DownloadListBinding>(), ScreenAutoTracker {

    private lateinit var mStateHelper: StateHelper

    /**
     * Created on first access, which reads bookId from the arguments at that moment, so the
     * arguments must be set before anything touches viewModel.
     */
    val viewModel by lazy {
        ViewModelProvider(this, BookViewModelFactory(bookId, 13))[DownloadChapterListViewModel::class.java]
    }
    private val bookId by lazy {
        // A missing bundle or a missing "book_id" key both give 0.
        arguments?.getInt("book_id", 0) ?: 0
    }

    private val homeViewModel: HomeExposureViewModel by lazy {
        ViewModelProvider(this, ViewModelFactory(7))[HomeExposureViewModel::class.java]
    }

    val adapter: DownloadSelectAdapter by lazy { DownloadSelectAdapter() }
    val recommendAdapter: DownloadListEmptyRecommendAdapter by lazy { DownloadListEmptyRecommendAdapter() }

    /**
     * Leaving or entering edit mode always drops the previous selection, so the select/delete bar
     * never starts with stale checked rows.
     */
    fun setEditMode(edit: Boolean) {
        binding.selectGroup.isVisible = edit
        adapter.editMode = edit
        adapter.clearSelection()
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): DownloadListBinding {
        return DownloadListBinding.bind(
            inflater.inflate(
                R.layout.download_manage_layout,
                container,
                false
            )
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.toolbar.inflateMenu(R.menu.download_manager_menu)
        // Both menu items stay hidden until data arrives: item 0 appears once a non-empty download
        // list is emitted, and item 1 appears only after edit mode is entered.
        binding.toolbar.menu.getItem(0).isVisible = false
        binding.toolbar.menu.getItem(1).isVisible = false
        // Every menu item click enters edit mode, whichever item was pressed. It then swaps the
        // visible item from 0 to 1.
        binding.toolbar.setOnMenuItemClickListener { menuItem ->
            setEditMode(true)

            binding.toolbar.menu.getItem(0).isVisible = false
            binding.toolbar.menu.getItem(1).isVisible = true
            true
        }
        binding.toolbar.setNavigationOnClickListener {
            activity?.onBackPressedDispatcher?.onBackPressed()
        }

        mStateHelper = StateHelper(binding.downloadListState).apply {
            bindLifecycle(viewLifecycleOwner)
            // Passes an empty message; the empty-recommend state with its own text is shown later
            // through eventSubject.
            setEmptyState(R.drawable.img_list_empty_state, "")
            // Retry: show loading again and reload the download list
            setErrorState(getString(R.string.something_went_wrong)) {
                mStateHelper.showLoading()
                viewModel.loadDownloads()
            }
        }
        val rv = binding.downloadList
        rv.layoutManager = LinearLayoutManager(requireContext())
        rv.adapter = adapter
        rv.addOnItemTouchListener(
            DownloadCancelClickListener(this)
        )
        // Row taps are handled by the two touch listeners rather than by adapter click callbacks.
        rv.addOnItemTouchListener(SubmitItemClickListener(this, 3))
        // Each emitted value is the number of selected rows. For example, with 5 rows, a count of
        // 5 checks select-all, while a count of 0 greys out and disables delete. An empty adapter
        // also leaves select-all checked.
        adapter.selectionSubject.subject.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                binding.selectAllCheckbox.isChecked =
                    (it == adapter.data.size) || adapter.data.size == 0
                if (it == 0) {
                    binding.deleteCheckbox.setTextColor(Color.parseColor("#FFCCCCCC"))
                    binding.deleteCheckbox.setButtonDrawable(R.drawable.ic_download_list_delete_gray)
                    binding.deleteCheckbox.text = getString(R.string.delete).lowercase()
                    binding.deleteCheckbox.isEnabled = false
                } else {
                    binding.deleteCheckbox.setTextColor(Color.parseColor("#FF333333"))
                    binding.deleteCheckbox.setButtonDrawable(R.drawable.ic_download_list_delete)
                    binding.deleteCheckbox.text = String.format(getString(R.string.download_delete_num), it)
                    binding.deleteCheckbox.isEnabled = true
                }
            }
            .let { addDisposable(it) }

        // Toggles based on the checkbox's current state. If it is checked, the selection is
        // cleared. If it is unchecked, every row is selected.
        binding.selectAllGroup.clicks().subscribe {
            if (binding.selectAllCheckbox.isChecked) {
                binding.selectAllCheckbox.isChecked = false
                adapter.clearSelection()
            } else {
                binding.selectAllCheckbox.isChecked = true
                // Fills both selection sets directly and then emits the total, so the
                // selectionSubject subscriber above updates the delete label. For 4 rows, the
                // chapter set gets positions 0, 1, 2, 3 and the emitted count is 4.
                adapter.selectedBookIds.addAll(
                    adapter.data.map { it.bookId }
                )
                adapter.selectedChapterIds.addAll(0 until adapter.data.size)
                adapter.selectionSubject.onNext(adapter.data.size)
                adapter.notifyDataSetChanged()
            }
        }.let { addDisposable(it) }

        viewModel.downloadsSubject.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                // An empty list does not call setNewData, so the adapter keeps whatever rows it
                // had. Only the status layout and menu item 0 change.
                if (it.isEmpty()) {
                    mStateHelper.statusLayout?.switchState(StatusLayout.State.EMPTY_RECOMMEND, false)
                    binding.toolbar.menu.getItem(0).isVisible = false
                } else {
                    adapter.setNewData(it)
                    mStateHelper.showContent()
                    binding.toolbar.menu.getItem(0).isVisible = true
                }
            }
            .subscribe()
            .let { disposables.add(it) }

        // Null groups are ignored. Only Book entries from the group are shown in a 3-column grid.
        viewModel.eventSubject.hide().observeOn(AndroidSchedulers.mainThread()).subscribe { group ->
            if (group != null) {
                val id = group.id
                val data = group.data.filterIsInstance<app.model.Book>()
                mStateHelper.showEmptyRecommend(
                    getString(R.string.download_list_empty),
                    group.name,
                    GridLayoutManager(requireContext(), 3),
                    recommendAdapter,
                    RecommendItemClickListener(this, group, 1),
                    SearchItemDecoration(13)
                )
                recommendAdapter.setNewData(data)
                // Each book logs an exposure with its list index used as both its group position
                // and its page position. One group-level exposure for the recommendation id
                // follows.
                data.forEachIndexed { idx, book ->
                    homeViewModel.trackExposure(
                        true, "download_list", ItemSensorData(
                            indexInGroup = idx,
                            indexInPage = idx,
                            bookId = book.id.toString(), recommendId = id.toString()
                        )
                    )
                }
                homeViewModel.trackRecommendExposure(
                    0,
                    id.toString(),
                    "download_list",
                    true
                )
            }
        }.let { disposables.add(it) }
        // Any progress emission, such as after deleting, clears the selection and hides menu item
        // 1. Item 0 is shown again only if rows remain. Edit mode then ends.
        viewModel.progressSubject.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                adapter.clearSelection()
                binding.toolbar.menu.getItem(1).isVisible = false
                binding.toolbar.menu.getItem(0).isVisible = adapter.data.size != 0
                setEditMode(false)
            }
            .subscribe()
            .let { addDisposable(it) }
        viewModel.countSubject.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                // The emitted value is treated as an adapter position to scroll to.
                binding.downloadList.scrollToPosition(it)
            }
            .subscribe()
            .let { addDisposable(it) }
        binding.taskDelete.clicks().subscribe {
            // Nothing happens unless at least one book id is selected. The confirmation dialog
            // reads its texts from these argument keys.
            if (adapter.selectedBookIds.isNotEmpty()) {
                val title = getString(R.string.tips)
                val desc = getString(R.string.download_list_delete_desc)
                val negative = getString(R.string.cancel_cap)
                val positive = getString(R.string.delete_cap)
                val dialog = NormalDialog()
                dialog.arguments = Bundle().apply {
                    putString("dia_title", title)
                    putString("dia_desc", desc)
                    putString("dia_negative", negative)
                    putString("dia_positive", positive)
                }
                // The adapter's selectedBookIds set itself is passed when the user confirms, so
                // the ids deleted are the ones selected at that moment.
                dialog.positiveAction = {
                    viewModel.deleteDownloads(adapter.selectedBookIds)
                }
                NormalDialog.showDialog(dialog, childFragmentManager)
            }
        }.let { addDisposable(it) }
    }

    /**
     * Fixed screen name reported to the analytics auto-tracker.
     */
    override fun getScreenUrl(): String? {
        return "download_list"
    }

    override fun getTrackProperties(): JSONObject? {
        // The "$title" property repeats the screen name for the same tracking event.
        return JSONObject().put("\$title", "download_list")
    }
}
