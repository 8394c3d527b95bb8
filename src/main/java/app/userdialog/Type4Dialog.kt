/*
 * Shows a popup listing the books of a UserActionPopActionDetail under its title. Tapping a book
 * goes through PopActionItemClickListener, and the cancel button only dismisses. bindDetail builds
 * a new list adapter on each call, adds the shown books' ids to ids, and sends a show event with
 * "1" as the second argument. The config, adapter and dismiss callback go into fields inherited
 * from AdDialogController.
 */
package app.userdialog

import android.view.LayoutInflater
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.hotbuku.hotbuku.R
import com.alvozo.app.DismissDispatcher
import com.alvozo.app.view.actiondialog.DialogType4.ExitDialogUserActionPopActionDetailAdapter
import com.xm.analytics.SensorsAnalytics
import app.ads.AdDialogController
import app.locator.ServiceLocator
import app.ui.binding.ActionDialogBinding
import app.useraction.UserActionPopActionDetail

class Type4Dialog(
    activity: FragmentActivity,
) : AdDialogController(activity), dialogs.ActionPopup {
    lateinit var binding: ActionDialogBinding
    @set:JvmName("setDetailValue")
    var detail: UserActionPopActionDetail? = null
    /**
     * Appended to and never cleared here: binding books with ids 3 and 7 twice leaves [3, 7, 3,
     * 7].
     */
    public var ids = arrayListOf<Int>()

    override fun initListeners() {
        binding.dialogActionCancel.setOnClickListener {
            dismiss()
        }
    }

    override fun setAdConfig(adConfig: com.bytedance.sdk.openadsdk.activity.single.a){
        this.adConfig = adConfig
    }

    override fun setAdapter(adapter: com.bytedance.sdk.openadsdk.activity.single.a){
        this.adapter = adapter
    }

    override fun initViews() {
        val inflater = LayoutInflater.from(context)
        binding = ActionDialogBinding.bind(inflater.inflate(R.layout.dialog_user_action_type4, null, false))
        createDialog(binding.root)
    }

    override fun setDismissListener(dismissListener: DismissDispatcher) {
        callbackHolder = dismissListener
    }

    override fun bindDetail(detail: UserActionPopActionDetail) {
        // 绑定POP基础数据
        this.detail = detail

        val books = detail.books

        binding.userActionTitle.text = detail.title

        // 绑定书籍展示列表
        val layoutManager = LinearLayoutManager(context)
        binding.dialogType4List.layoutManager = layoutManager
        val booklistAdapter = ExitDialogUserActionPopActionDetailAdapter()

        // Each call registers one more touch listener on the same list, each holding the adapter
        // created by that call.
        binding.dialogType4List.addOnItemTouchListener(PopActionItemClickListener(this, booklistAdapter, detail))

        // The adapter receives its data before it is attached to the list.
        booklistAdapter.setNewData(books)
        binding.dialogType4List.adapter = booklistAdapter

        for (i in books){
            ids.add(i.id)
        }

        //バナー表示時のイベント
        SensorsAnalytics.trackPopupShow(
            detail.id.toString(), "1", detail.popPosition, detail.eventId,
            detail.groupId, ServiceLocator.getStoreUserId()
        )
    }
}
