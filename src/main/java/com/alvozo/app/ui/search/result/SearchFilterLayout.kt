/*
 * Builds and runs a dismissable filter panel with three single-choice groups (tag, status and
 * sort) for the search result screen. setData rebuilds each group and puts an extra "all" or
 * "default" item at index 0. Clicks in a group change only the pending choices (tagFilter,
 * statusFilter, sortFilter). Submit reports the pending choices, copies them into the committed
 * ones (tagSelection and the others) and hides the panel. A click on the backdrop throws the
 * pending choices away and restores the highlights from the committed ones. A back-press callback
 * is registered only while the panel is visible.
 */
package com.alvozo.app.ui.search.result

import android.content.Context
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.activity.OnBackPressedCallback
import androidx.core.view.children
import androidx.core.view.forEachIndexed
import com.hotbuku.hotbuku.R
import app.ui.binding.SearchFilterLayoutBinding
import app.ui.binding.ItemFilterSearchBinding
import app.searchmodel.SearchFilter
import app.searchmodel.SortItem
import app.searchmodel.StatusItem
import app.searchmodel.TagItem
import app.sensor.ContinuationUtils
import elritix.io.component.widget.FlowLayout

/**
 * Filter panel of the search results with tag, status and sort groups.
 */
class SearchFilterLayout @JvmOverloads constructor(
    context: Context
) : FrameLayout(context, null, 0) {

    private val filterAll by lazy { context.getString(R.string.search_filter_all) }
    private val filterDefault by lazy { context.getString(R.string.search_filter_default) }
    private val layoutInflater: LayoutInflater by lazy { LayoutInflater.from(context) }
    private val binding: SearchFilterLayoutBinding
    /**
     * Starts disabled. onVisibilityChanged enables and registers it when the panel shows. A back
     * press only hides the panel and does not go through resetAndHide.
     */
    private val backPressedCallback = object : OnBackPressedCallback(false) {
        override fun handleOnBackPressed() {
            visibility = View.GONE
        }
    }

    /**
     * Pending choices, changed by clicks before submit. null means the group's "all" or "default"
     * item. The tag pair always holds DEFAULT_STATE as its first value and the tag name as its
     * second.
     */
    var tagFilter: Pair<Int, String>? = null
    var statusFilter: Pair<Int, String>? = null
    var sortFilter: Pair<Int, String>? = null

    /**
     * Committed choices from the last submit. They are the baseline for the changed flag and for
     * restoring highlights on dismiss.
     */
    var tagSelection: Pair<Int, String>? = null
    var statusSelection: Pair<Int, String>? = null
    var sortSelection: Pair<Int, String>? = null

    private var submitListener: ((Any?, Any?, Any?, Any?) -> Any?)? = null

    /**
     * Told on submit whether the choices changed and the submitted section, category and status
     * choices (the result screen's filter chips 0, 1 and 2).
     */
    var onSubmitListener: ((Boolean, Pair<Int, String>?, Pair<Int, String>?, Pair<Int, String>?) -> Unit)? = null

    init {
        val itemView = layoutInflater.inflate(R.layout.search_filter_layout, this, false)
        addView(itemView)
        binding = SearchFilterLayoutBinding.bind(itemView)
        // On API 35 and above, the filter group gets a 50dp bottom padding, converted to pixels by
        // ContinuationUtils.dpToPx.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            binding.filterGroup.setPadding(0, 0, 0, ContinuationUtils.dpToPx(50).toInt())
        }
        // Clicking the item that is already selected falls back to the "all" item. Any other click
        // selects only that item. Tags are matched by their text, so the "all" text maps to null.
        binding.filterTag.setItemClickListener {
            val isSelected = it.isSelected
            tagFilter = if (isSelected) {
                resetGroupSelection(1, false)
                null
            } else {
                binding.filterTag.deselectAll()
                it.isSelected = true
                (it as TextView).text.toString().let { value ->
                    if (value == filterAll) null else DEFAULT_STATE to value
                }
            }
        }
        // Status items carry their statusId as a view tag. The synthetic item's id DEFAULT_STATE
        // maps to null, and any other id gives (id, label).
        binding.filterStatus.setItemClickListener {
            val isSelected = it.isSelected
            statusFilter = if (isSelected) {
                resetGroupSelection(2, false)
                null
            } else {
                binding.filterStatus.deselectAll()
                it.isSelected = true
                val textView = it as TextView
                (textView.tag as Int).takeIf { value -> value != DEFAULT_STATE }?.let { code ->
                    code to textView.text.toString()
                }
            }
        }
        // Sort items carry their id as a view tag. The synthetic item's id of 0 maps to null.
        binding.filterSort.setItemClickListener {
            val isSelected = it.isSelected
            sortFilter = if (isSelected) {
                resetGroupSelection(3, false)
                null
            } else {
                binding.filterSort.deselectAll()
                it.isSelected = true
                val textView = it as TextView
                (textView.tag as Int).takeIf { value -> value != 0 }?.let { code ->
                    code to textView.text.toString()
                }
            }
        }

        binding.filterSubmit.setOnClickListener {
            // The four-argument callback gets the tag name, the status id, the sort id and a null.
            submitListener?.invoke(tagFilter?.second, statusFilter?.first, sortFilter?.first, null)
            // The changed flag uses Pair equality. For example, committed (2, "Done") and pending
            // (2, "Done") give false for status.
            onSubmitListener?.invoke(
                tagSelection != tagFilter || statusSelection != statusFilter || sortSelection != sortFilter,
                tagFilter, statusFilter, sortFilter
            )
            tagSelection = tagFilter
            statusSelection = statusFilter
            sortSelection = sortFilter
            visibility = View.GONE
        }

        binding.root.setOnClickListener {
            resetAndHide()
        }

        // The empty listener consumes clicks inside the panel, so that they do not reach the
        // backdrop's dismiss handler.
        binding.filterGroup.setOnClickListener {}
    }

    // reset and hide filter layout
    private fun resetAndHide() {
        tagFilter = null
        statusFilter = null
        sortFilter = null

        // A null committed choice re-highlights index 0, the synthetic item that setData inserts.
        // Otherwise the item whose text equals the committed label is highlighted.
        binding.filterTag.forEachIndexed { index, textView ->
            textView as TextView
            textView.isSelected = when (tagSelection) {
                null -> index == 0
                else -> textView.text == tagSelection?.second
            }
        }
        binding.filterStatus.forEachIndexed { index, textView ->
            textView as TextView
            textView.isSelected = when (statusSelection) {
                null -> index == 0
                else -> textView.text == statusSelection?.second
            }
        }
        binding.filterSort.forEachIndexed { index, textView ->
            textView as TextView
            textView.isSelected = when (sortSelection) {
                null -> index == 0
                else -> textView.text == sortSelection?.second
            }
        }

        // Going GONE also unregisters the back-press callback through onVisibilityChanged.
        visibility = View.GONE
    }

    // reset group selection to the "all" or "default" item
    fun resetGroupSelection(flag: Int, useSelection: Boolean) {
        // Flags 1, 2 and 3 pick the tag, status and sort group. Any other flag changes nothing.
        // With useSelection true, the committed choice is cleared as well. Every group checks both
        // the "all" and the "default" text.
        when (flag) {
            1 -> {
                if (useSelection) tagSelection = null
                binding.filterTag
            }
            2 -> {
                if (useSelection) statusSelection = null
                binding.filterStatus
            }
            3 -> {
                if (useSelection) sortSelection = null
                binding.filterSort
            }
            else -> null
        }?.children?.forEach { textView ->
            textView as TextView
            textView.isSelected = when (textView.text) {
                filterAll, filterDefault -> true
                else -> false
            }
        }
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        // Visibility changes of ancestors are ignored; only the panel's own changes count.
        // INVISIBLE is treated like GONE.
        if (changedView !== this) return

        when (visibility) {
            View.VISIBLE -> {
                backPressedCallback.isEnabled = true
                (context as ComponentActivity).onBackPressedDispatcher.addCallback(backPressedCallback)
            }
            else -> {
                backPressedCallback.isEnabled = false
                backPressedCallback.remove()
            }
        }
    }

    fun setData(filterData: SearchFilter) {
        // Committed choices are cleared, so after a rebuild each group shows its index-0 item as
        // the baseline.
        tagSelection = null
        statusSelection = null
        sortSelection = null

        binding.filterTag.removeAllViews()
        // For example, tags [A, B] become [All, A, B], with All highlighted. The tag view tag
        // holds the name, but clicks read the text.
        filterData.tags.toMutableList().apply {
            add(DEFAULT_STATE, TagItem(filterAll, DEFAULT_STATE))
        }.forEachIndexed { i, item ->
            val itemView = ItemFilterSearchBinding.inflate(layoutInflater).root
            itemView.text = item.tagName
            itemView.tag = item.tagName

            if (i == DEFAULT_STATE) itemView.isSelected = true
            binding.filterTag.addView(itemView)
        }
        binding.filterStatus.removeAllViews()
        filterData.status.toMutableList().apply {
            // The synthetic status item uses DEFAULT_STATE as its id, and the click handler turns
            // that id into null.
            add(DEFAULT_STATE, StatusItem(DEFAULT_STATE, filterAll))
        }.forEachIndexed { i, item ->
            val itemView = ItemFilterSearchBinding.inflate(layoutInflater).root
            itemView.text = item.statusName
            itemView.tag = item.statusId

            if (i == DEFAULT_STATE) itemView.isSelected = true
            binding.filterStatus.addView(itemView)
        }
        binding.filterSort.removeAllViews()
        filterData.sort.toMutableList().apply {
            // The synthetic sort item uses DEFAULT_STATE as its id, which matches the literal 0
            // the sort click handler treats as no choice.
            add(DEFAULT_STATE, SortItem(DEFAULT_STATE, filterDefault, filterDefault))
        }.forEachIndexed { i, item ->
            val itemView = ItemFilterSearchBinding.inflate(layoutInflater).root
            itemView.text = item.name
            itemView.tag = item.id

            if (i == DEFAULT_STATE) itemView.isSelected = true
            binding.filterSort.addView(itemView)
        }
    }

    /**
     * The JVM name keeps this function apart from the onSubmitListener property's setter. Both
     * take a four-argument function, so their erased signatures would clash.
     */
    @JvmName("setOnSubmitCallback") fun setOnSubmitListener(listener: (Any?, Any?, Any?, Any?) -> Any?) {
        submitListener = listener
    }

    /**
     * Every child must be a TextView, or the cast throws.
     */
    private fun FlowLayout.deselectAll() {
        children.forEach { view ->
            view as TextView
            view.isSelected = false
        }
    }

    companion object {
        /**
         * This is both the index of each group's synthetic item and the id that marks it as no
         * choice.
         */
        const val DEFAULT_STATE = 0

        /** Discards the pending choices and hides [layout], as its dismiss click does. */
        fun resetAndHide(layout: SearchFilterLayout, view: View) = layout.resetAndHide()
    }
}
