/*
 * Reading history screen that lists ReadLogItem rows in HistorySelectAdapter, with an edit mode
 * for selecting and deleting them. The toolbar menu toggles edit mode, select-all fills the
 * adapter's selectedIds, and the delete container opens HistoryDeleteDialog, whose listener calls
 * viewModel.deleteHistory. The view model's pendingSubject and resultSubject events go to
 * HistoryCallback on the main thread. A result also clears the selection and reloads the list. The
 * list is reloaded on every onResume, and all subscriptions are cleared in onDestroyView.
 */
package com.alvozo.app.ui.history

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.app.ActivityCompat
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.binding.HistoryBinding
import com.hotbuku.hotbuku.R
import com.jakewharton.rxbinding3.view.clicks
import com.alvozo.app.BaseFragment
import com.alvozo.app.ui.feedback.submit.SubmitItemClickListener
import com.alvozo.app.ui.library.LibraryLongClickListener
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import decoration.SpaceItemDecoration
import io.reactivex.android.schedulers.AndroidSchedulers
import org.json.JSONObject
import spacing.SpaceConfig
import app.ui.widget.StateHelper
import app.util.helpers.enqueueBookHistoryPullWorker

/**
 * 阅读历史
 */
class HistoryFragment : BaseFragment<HistoryBinding>(), ScreenAutoTracker {
    lateinit var mStateHelper: StateHelper
    /**
     * Lazily created once per fragment, so the same adapter and its selection outlive a recreated
     * view.
     */
    val adapter: HistorySelectAdapter by lazy { HistorySelectAdapter() }

    val viewModel: HistoryViewModel by viewModels { HistoryViewModel.Factory() }
    // 删除弹窗
    val deleteDialog = HistoryDeleteDialog()

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?): HistoryBinding {
        return HistoryBinding.bind(inflater.inflate(R.layout.history_frag, null, false))
    }

    /*
     * 设置编辑模式的显示/隐藏
     */
    fun setEditMode(mode: Boolean) {
        // Clearing the selection on every switch emits 0, which disables the delete container
        // whether edit mode is entered or left.
        binding.selectGroup.visibility = if (mode) View.VISIBLE else View.GONE
        adapter.editMode = mode
        adapter.clearSelection()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.toolbar.apply {
            inflateMenu(R.menu.history_manager_menu)
            // The first two items are hidden, and the click listener ignores which item was
            // tapped, so any visible item toggles edit mode.
            menu.getItem(0).isVisible = false
            menu.getItem(1).isVisible = false
            setOnMenuItemClickListener {
                setEditMode(!adapter.editMode)
                true
            }
        }
        binding.historyList.apply {
            isNestedScrollingEnabled = false
            layoutManager = LinearLayoutManager(requireContext())
            setHasFixedSize(true)
            itemAnimator = null
            adapter = this@HistoryFragment.adapter
            addItemDecoration(SpaceItemDecoration(SpaceConfig().apply {
                spaceLeft = 20
                spaceRight = 20
                spaceTop = 14
                spaceBottom = 14

                firstTopSpace = 14
                lastBottomSpace = 14
            }))
            addOnItemTouchListener(SubmitItemClickListener(this@HistoryFragment, 1))
            addOnItemTouchListener(LibraryLongClickListener(this@HistoryFragment, 2))
        }
        mStateHelper = StateHelper(binding.historyListState).apply {
            bindLifecycle(viewLifecycleOwner)
            setEmptyState(R.drawable.img_list_empty_state, getString(R.string.there_is_nothing))
            setErrorState(
                getString(R.string.something_went_wrong),
                {
                    // Retry from the error state shows loading first, then requests the list
                    // again.
                    mStateHelper.showLoading()
                    viewModel.requestHistory()
                },
            )
        }
        binding.toolbar.setNavigationOnClickListener {
            ActivityCompat.finishAfterTransition(requireActivity())
        }
        // deleteFile is the dialog checkbox state, and an empty selection results in no call.
        deleteDialog.listener = { deleteFile ->
            if (adapter.selectedIds.isNotEmpty()) {
                viewModel.deleteHistory(adapter.selectedIds, deleteFile)
            }
        }
        // 选中数量变化时更新删除按钮
        addDisposable(
            adapter.selectionSubject.subject
                .hide()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // The delete container is enabled only while at least one book is selected.
                    binding.historyDeleteContainer.isEnabled = it > 0
                }
        )

        addDisposable(
            viewModel.pendingSubject
                .hide()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    HistoryCallback(this, 2).invoke(it)
                }
        )

        addDisposable(
            viewModel.resultSubject
                .hide()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext {
                    // After a delete result the selection is reset, which emits 0, and the list is
                    // reloaded behind the loading state.
                    HistoryCallback(this, 3).invoke(it)
                    adapter.clearSelection()
                    mStateHelper.showLoading()
                    viewModel.requestHistory()
                }
                .subscribe()
        )

        // 全选
        addDisposable(
            binding.selectAllGroup.clicks()
                .subscribe {
                    // selectedIds is a set, so a repeated select-all adds no duplicates; with 5
                    // rows the emitted count is 5. notifyDataSetChanged redraws the checkboxes.
                    adapter.data.forEach { item -> adapter.selectedIds.add(item.bookId) }
                    adapter.selectionSubject.subject.onNext(adapter.selectedIds.size)
                    adapter.notifyDataSetChanged()
                }
        )

        addDisposable(
            binding.historyDeleteContainer.clicks()
                .subscribe {
                    // This guard keeps the dialog from opening with nothing to delete.
                    if (adapter.selectedIds.isEmpty()) return@subscribe
                    // The selected count is formatted into the dialog text, for example 3 selected
                    // gives the tip for 3 items.
                    deleteDialog.show(childFragmentManager, getString(R.string.clear_history_tip, adapter.selectedIds.size))
                }
        )
        // A history pull worker is enqueued each time the view is created.
        enqueueBookHistoryPullWorker()
    }

    override fun getScreenUrl(): String = "history"

    /**
     * The backslash escapes the dollar sign, so the key is the literal $title.
     */
    override fun getTrackProperties(): JSONObject = JSONObject().apply { put("\$title", "history") }

    override fun onResume() {
        super.onResume()
        // 模拟一次向上的嵌套滚动
        binding.historyList.startNestedScroll(View.SCROLL_AXIS_VERTICAL)
        binding.historyList.dispatchNestedScroll(0, -24, 0, 0, null)
        binding.historyList.stopNestedScroll()
        // The reload is posted 300 ms later, so every return to the screen refreshes the list.
        binding.historyList.postOnAnimationDelayed(
            {
                mStateHelper.showLoading()
                viewModel.requestHistory()
            },
            300L,
        )
    }

    override fun onDestroyView() {
        // Subscriptions are cleared before the view is torn down, so no handler touches binding
        // afterwards.
        disposables.clear()
        super.onDestroyView()
    }
}
