/*
 * A full-screen filter panel with two single-choice groups, status and sort, each led by an
 * inserted "all" or "default" entry with id 0. Taps change only the pending pair. Submit passes
 * the pending pair to submitListener, makes it the applied pair and hides the panel. Tapping the
 * panel outside the group discards the pending pair and redraws the applied one. setData fills the
 * groups, setPopUp attaches or reshows the panel, and the constructor and overloads adapt
 * submitListener to other callback shapes.
 */
package com.alvozo.app.ui.home.tag

import android.content.Context
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.view.forEach
import androidx.core.view.forEachIndexed
import androidx.core.view.iterator
import app.searchmodel.SearchFilter
import app.searchmodel.SortItem
import app.searchmodel.StatusItem
import app.ui.binding.FilterPanelBinding
import app.ui.binding.ItemFilterSearchBinding
import util.dpToPx
import com.hotbuku.hotbuku.R

class FilterLayout(context: Context) : FrameLayout(context) {
    private val mFilterAll: String by lazy { context.resources.getString(R.string.action_filter_all) }
    private val mFilterDefault: String by lazy { context.resources.getString(R.string.action_filter_default) }
    private val mLayoutInflater: LayoutInflater by lazy { LayoutInflater.from(context) }
    /**
     * Initialized before the init block because it is declared above it, and init needs binding to
     * attach its listeners.
     */
    private val binding: FilterPanelBinding =
        FilterPanelBinding.bind(mLayoutInflater.inflate(R.layout.filter_layout, this, false).also {
            addView(it)
        })

    var submitListener: ((statusId: Int?, statusName: String?, sortId: Int?, sortName: String?) -> Unit)? = null

    /**
     * Pending pairs hold the choice being made and applied pairs the last submitted one, as (id,
     * name). Null means the group's default entry.
     */
    var pendingStatusFilter: Pair<Int, String>? = null
    var pendingSortFilter: Pair<Int, String>? = null

    var appliedStatusFilter: Pair<Int, String>? = null
    var appliedSortFilter: Pair<Int, String>? = null

    // type 2: 状态, type 3: 排序
    fun clearSelection(type: Int, isApply: Boolean) {
        when (type) {
            2 -> {
                if (isApply) {
                    appliedStatusFilter = null
                }
                for (child in binding.filterStatus) {
                    (child as TextView).isSelected = child.text == mFilterAll || child.text == mFilterDefault
                }
            }
            3 -> {
                if (isApply) {
                    appliedSortFilter = null
                }
                for (child in binding.filterSort) {
                    (child as TextView).isSelected = child.text == mFilterAll || child.text == mFilterDefault
                }
            }
        }
    }

    /**
     * Rebuilds both groups from filterData, selecting the inserted id 0 entry at DEFAULT_INDEX,
     * and clears the applied choices.
     */
    fun setData(filterData: SearchFilter) {
        appliedStatusFilter = null
        appliedSortFilter = null
        // 状态单选
        binding.filterStatus.removeAllViews()
        // toMutableList copies the list, so inserting the "all" entry leaves filterData unchanged.
        filterData.status.toMutableList().apply {
            // 增加一个全部的筛选条件, 默认是这个选项
            add(0, StatusItem(0, mFilterAll))
        }.forEachIndexed { index, item ->
            ItemFilterSearchBinding.inflate(mLayoutInflater).root.run {
                text = item.statusName
                // The tag holds the id that the click listeners read back as Int; id 0 marks the
                // inserted default entry.
                tag = item.statusId
                if (index == DEFAULT_INDEX) {
                    isSelected = true
                }
                binding.filterStatus.addView(this)
            }
        }

        // 排序单选
        binding.filterSort.removeAllViews()
        filterData.sort.toMutableList().apply {
            // 增加一个默认的排序条件, 默认是这个选项
            add(0, SortItem(0, mFilterDefault, mFilterDefault))
        }.forEachIndexed { index, item ->
            ItemFilterSearchBinding.inflate(mLayoutInflater).root.run {
                text = item.name
                tag = item.id
                if (index == DEFAULT_INDEX) {
                    isSelected = true
                }
                binding.filterSort.addView(this)
            }
        }

    }

    /**
     * After submit, the panel shows the choice just applied.
     */
    private fun doOnSubmitClick(){
        // With no applied choice the first child is selected; otherwise selection matches the
        // applied name by text.
        binding.filterStatus.forEachIndexed { index, it ->
            (it as TextView).isSelected =
                if (appliedStatusFilter == null) index == 0 else it.text == appliedStatusFilter?.second
        }
        binding.filterSort.forEachIndexed { index, it ->
            (it as TextView).isSelected =
                if (appliedSortFilter == null) index == 0 else it.text == appliedSortFilter?.second
        }
    }

    /**
     * Runs on a tap on the panel outside the group. It drops the pending pairs, redraws the
     * applied selection the same way submit does, and hides the panel.
     */
    private fun doOnResetClick(){
        pendingStatusFilter = null
        pendingSortFilter = null
        binding.filterStatus.forEachIndexed { index, view ->
            (view as TextView).isSelected =
                if (appliedStatusFilter == null){
                    index == 0
                }else {
                    view.text == appliedStatusFilter?.second
                }
        }
        binding.filterSort.forEachIndexed { index, view ->
            (view as TextView).isSelected =
                if(appliedSortFilter == null){
                    index == 0
                }else {
                    view.text == appliedSortFilter?.second
                }
        }
        visibility = View.GONE
    }

    init {
        // On API level 35 and above the group gets 50 dp of bottom padding.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            binding.filterGroup.setPadding(0, 0, 0, dpToPx(50).toInt())
        }
        // Tapping the selected entry returns the group to its default (pending null). Tapping
        // another entry selects only that one. For example, tapping an entry with id 3 sets
        // pending to (3, its text), and choosing the id 0 entry gives null.
        binding.filterStatus.setItemClickListener { view ->
            pendingStatusFilter = if (view.isSelected) {
                clearSelection(2, false)
                null
            } else {
                for (child in binding.filterStatus) {
                    (child as TextView).isSelected = false
                }
                view.isSelected = true
                val textView = view as TextView
                val id = textView.tag as Int
                if (id != 0) id to textView.text.toString() else null
            }
        }
        binding.filterSort.setItemClickListener { view ->
            pendingSortFilter = if (view.isSelected) {
                clearSelection(3, false)
                null
            } else {
                for (child in binding.filterSort) {
                    (child as TextView).isSelected = false
                }
                view.isSelected = true
                val textView = view as TextView
                val id = textView.tag as Int
                if (id != 0) id to textView.text.toString() else null
            }
        }
        // The listener gets the pending values before they become applied; clearing pending
        // afterwards means a later cancel restores this choice.
        binding.filterSubmit.setOnClickListener {
            submitListener?.invoke(
                pendingStatusFilter?.first,
                pendingStatusFilter?.second,
                pendingSortFilter?.first,
                pendingSortFilter?.second,
            )
            appliedStatusFilter = pendingStatusFilter
            appliedSortFilter = pendingSortFilter
            pendingStatusFilter = null
            pendingSortFilter = null
            doOnSubmitClick()
            visibility = View.GONE
        }
        // Acts as cancel, so any tap on the panel outside the group throws away unsubmitted taps.
        binding.root.setOnClickListener {
            doOnResetClick()
        }
        // An empty handler makes the group consume taps inside its bounds, so they do not reach
        // the root and cancel.
        binding.filterGroup.setOnClickListener {  }
    }

    /**
     * This overload, the other overload and the constructor all write the same submitListener, so
     * whichever runs last is the one called.
     */
    fun setOnSubmitListener(listener: (statusId: Int?, statusName: String?, sortId: Int?, sortName: String?) -> Unit) {
        submitListener = listener
    }

    /**
     * The filter screens' form: told on submit that filters apply, with no tag filter and the
     * status and sort choices (null for a group left on its default).
     */
    @JvmName("setOnFilterSubmitListener")
    fun setOnSubmitListener(listener: (Boolean, Pair<Int, String>?, Pair<Int, String>?, Pair<Int, String>?) -> Unit) {
        submitListener = { statusId, statusName, sortId, sortName ->
            listener(true, null, statusId?.let { it to statusName.orEmpty() }, sortId?.let { it to sortName.orEmpty() })
        }
    }

    /**
     * The genre page's form: [listener] is told the submitted choices as (id, name) pairs, empty
     * when both groups are left on their defaults. [flag] is not read.
     */
    constructor(context: Context, listener: FilterChangeListener, flag: Boolean) : this(context) {
        // For example, status (2, "Ongoing") with sort left on default sends [("2", "Ongoing")].
        submitListener = { statusId, statusName, sortId, sortName ->
            val filters = ArrayList<Pair<String, String>>()
            statusId?.let { filters.add(it.toString() to statusName.orEmpty()) }
            sortId?.let { filters.add(it.toString() to sortName.orEmpty()) }
            listener.onChangeFilter(filters)
        }
    }

    /**
     * Shows the panel over the page: added to the activity's content on first use, shown again
     * afterwards with the applied choices as the pending ones. [anchor] is the filter button.
     */
    fun setPopUp(anchor: View) {
        // On the first call the panel is added at full size to the content view and is visible by
        // default.
        if (parent == null) {
            (anchor.rootView.findViewById<ViewGroup>(android.R.id.content))
                .addView(this, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        } else {
            // Seeding pending from applied lets a submit with no taps send the current choice
            // again.
            pendingStatusFilter = appliedStatusFilter
            pendingSortFilter = appliedSortFilter
            visibility = View.VISIBLE
        }
    }

    companion object {
        /**
         * Position of the inserted "all"/"default" entry in each group.
         */
        const val DEFAULT_INDEX = 0
    }
}
