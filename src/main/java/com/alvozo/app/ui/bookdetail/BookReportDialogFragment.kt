/*
 * Shows the report sheet at the bottom of the screen. For each entry in reportReasons it inflates
 * a row into dynamicItem, and the row's click goes to ClickListenerDispatcher with that entry. The
 * close and chapter-report buttons use ReportDialogClickListener actions 0 and 1. The reasons and
 * both listeners are plain fields that the caller sets before the view is created; if
 * reportReasons is null, no rows are added. The lifecycle overrides call super and then report the
 * event to FragmentTrackHelper.
 */
package com.alvozo.app.ui.bookdetail

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.TextView

import app.ui.binding.BookReportBinding
import app.ui.binding.ReportBinding
import app.genre.filter.ClickListenerDispatcher
import app.model.TortBookInfo

import com.hotbuku.hotbuku.R
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

/**
 * 举报弹窗：列出举报原因，并可打开章节举报。
 */
class BookReportDialogFragment : androidx.fragment.app.DialogFragment() {
    @JvmField
    var reasonListener: Function<Any?>? = null

    @JvmField
    var chapterReportListener: Function<Any?>? = null

    // The listeners under the names the detail's report step and the reason rows use: a reason
    // row hands its url to callback.
    @Suppress("UNCHECKED_CAST")
    var callback: ((Any?) -> Any?)?
        get() = reasonListener as ((Any?) -> Any?)?
        set(value) {
            // A Kotlin function type is a kotlin.Function, so the setter can store it directly.
            // Reading callback casts it back, so a value put in reasonListener that is not a
            // one-argument function fails at read time.
            reasonListener = value
        }

    var listener: Function<Any?>?
        get() = chapterReportListener
        set(value) {
            chapterReportListener = value
        }

    /**
     * Set in onCreateView. Reading it before the view exists throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mBinding: BookReportBinding

    @JvmField
    var reportReasons: List<TortBookInfo>? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return Dialog(requireContext(), R.style.BottomSheetEditStyle)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // Inflated without a parent, so the layout's root parameters are ignored. onStart sets the
        // window size instead.
        mBinding = BookReportBinding.bind(
            inflater.inflate(
                R.layout.book_infringement_report_dialog,
                null,
                false
            )
        )
        return mBinding.root
    }

    override fun onStart() {
        super.onStart()
        // dialog is null when the fragment is not shown as a dialog, hence the safe calls. Full
        // width, content height, a transparent background and bottom gravity make the sheet sit at
        // the screen's foot.
        dialog?.window?.setLayout(MATCH_PARENT, WRAP_CONTENT)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog?.window?.setGravity(Gravity.BOTTOM)
    }

    @SensorsDataInstrumented
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each row is inflated against dynamicItem so that it takes the container's layout
        // parameters. It is attached only by the explicit addView.
        reportReasons?.let {
            for (item in it) {
                // 实时从layout文件中解析界面出来，第2个参数为父布局，第3个参数传入false
                val itemBinding: ReportBinding = ReportBinding.bind(
                    layoutInflater.inflate(R.layout.item_report, mBinding.dynamicItem, false)
                )
                // 动态获取导入的一个新控件view中的某个组件
                val name: TextView = itemBinding.reportTitle
                val phone: View = itemBinding.rootLayout
                // 设置显示内容
                name.text = item.title
                itemBinding.reportDesc.text = item.intro
                // 给内容项设置单击效果
                phone.setOnClickListener(ClickListenerDispatcher(4, this, item))
                // 添加动态显示新控件
                mBinding.dynamicItem.addView(phone)
            }
        }
        /**
         * 关闭
         */
        mBinding.bookReportClose.setOnClickListener(ReportDialogClickListener(this, 0))
        /**
         * 举报章节
         */
        mBinding.reportContent.setOnClickListener(ReportDialogClickListener(this, 1))
        // Reported after the rows and buttons are set up, once the view is complete.
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState)
    }

    @SensorsDataInstrumented
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden)
    }

    override fun onPause() {
        super.onPause()
        FragmentTrackHelper.trackFragmentPause(this)
    }

    @SensorsDataInstrumented
    override fun onResume() {
        super.onResume()
        FragmentTrackHelper.trackFragmentResume(this)
    }

    @SensorsDataInstrumented
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser)
    }
}

// The reason row's root under the name this dialog gives it.
private val ReportBinding.rootLayout get() = root
