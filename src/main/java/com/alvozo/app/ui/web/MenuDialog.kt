/*
 * Shows a full-width menu dialog anchored at the bottom of the screen for the web page. It has
 * fixed buttons for back, forward, report, refresh and close, and a horizontal list of Bundle
 * entries supplied by an activity-scoped view model. The host assigns onBundleCallback and
 * menuCallback before showing it. While either one is null, its taps do nothing except dismiss the
 * dialog.
 */
package com.alvozo.app.ui.web

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.MultiLambda
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.hotbuku.hotbuku.R
import com.alvozo.app.ui.ranking.RankingCallback
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppViewScreen
import app.ui.binding.WebMenuBinding

@SensorsDataIgnoreTrackAppViewScreen
class MenuDialog: DialogFragment() {

    /**
     * Receives the Bundle of a tapped list item.
     */
    var onBundleCallback: MultiLambda? = null
    var menuCallback: RankingCallback? = null

    /**
     * This is assigned in onCreateView. Reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mBinding: WebMenuBinding

    /**
     * Scoped to the host activity, so values posted from elsewhere in that activity reach this
     * dialog.
     */
    private val viewModel: PresenterCallback by activityViewModels()

    private val menuAdapter by lazy {
        // The lambda reads onBundleCallback on each click, so a callback assigned after the
        // adapter is created still takes effect.
        MenuItemAdapter { onBundleCallback?.invoke(it) }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return Dialog(requireContext(), R.style.BottomSheetEditStyle)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mBinding = WebMenuBinding.bind(inflater.inflate(R.layout.external_web_menu_dialog, container, false))
        return mBinding.root
    }

    override fun onStart() {
        super.onStart()
        // The window exists by onStart, so this is where it is sized: full width, content height,
        // bottom gravity. The transparent background lets the layout's own background show.
        getDialog()?.window?.apply {
            setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
            )
            setGravity(Gravity.BOTTOM)
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        mBinding.back.setOnClickListener {
            menuCallback?.invoke(Action.BACK)
            dismiss()
        }
        mBinding.refresh.setOnClickListener {
            // Hides the list area before posting null to d and closing.
            mBinding.externalView.visibility = View.GONE
            viewModel.d.postValue(null)
            dismiss()
        }
        mBinding.forward.setOnClickListener {
            // Each button hands its Action to menuCallback, which runs it on the web page.
            menuCallback?.invoke(Action.FORWARD)
            dismiss()
        }
        mBinding.report.setOnClickListener {
            menuCallback?.invoke(Action.REPORT)
            dismiss()
        }
        mBinding.close.setOnClickListener {
            // Finishes the whole host activity instead of only dismissing the dialog.
            requireActivity().finish()
        }

        // 列表
        mBinding.externalMenuList.run {
            adapter = menuAdapter
            layoutManager = LinearLayoutManager(
                requireContext(),
                LinearLayoutManager.HORIZONTAL,
                false
            )
        }

        // Each emission replaces the list contents entirely. An empty list hides externalView, and
        // any other list shows it.
        viewModel.b.observe(this) {
            menuAdapter.run {
                items.clear()
                items.addAll(it)
                mBinding.externalView.visibility = if (items.isNotEmpty()) View.VISIBLE else View.GONE
            }
        }

        // Shows the latest title on the menu header.
        viewModel.c.observe(this) {
            mBinding.webMenuTitle.text = it
        }
    }

}
