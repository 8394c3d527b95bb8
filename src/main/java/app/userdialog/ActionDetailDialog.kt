/*
 * Shows a full-width popup at the top of the screen. Its title, description, button text and cover
 * image come from a UserActionPopActionDetail, and it reports each showing to SensorsAnalytics.
 * The caller must assign binding before the dialog is created and before bindDetail, because both
 * read it. Listeners and the bound detail are kept in properties: ButtonClickListener reads them
 * when a button is pressed, and the overridden setOnDismissListener also forwards each dismissal
 * to dismissListener.
 */
package app.userdialog

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.view.WindowManager
import com.bumptech.glide.Glide
import com.bytedance.sdk.openadsdk.activity.single.a
import com.hotbuku.hotbuku.R
import com.alvozo.app.DismissDispatcher
import com.xm.analytics.SensorsAnalytics
import app.locator.ServiceLocator
import app.ui.binding.UserActionDialogBinding
import app.useraction.UserActionPopActionDetail
import app.navigation.NavigationUtils

/**
 * 設定されたバインダーが受け取ったデータでPOPを表示
 */
class ActionDetailDialog(
    context: Context,
): Dialog(context), ActionDetailView {

    /**
     * バインダー
     */
    lateinit var binding: UserActionDialogBinding

    /**
     * 選択リスナー
     */
    @set:JvmName("setConfirmListenerValue")
    var confirmListener: a? = null

    /**
     * キャンセルのリスナー
     */
    @set:JvmName("setCancelListenerValue")
    var cancelListener: a? = null

    /**
     * 閉じているリスナー
     */
    @set:JvmName("setDismissListenerValue")
    var dismissListener: DismissDispatcher? = null

    /**
     * 詳細データ
     */
    @set:JvmName("setDetailValue")
    var detail: UserActionPopActionDetail? = null

    /****
     * ダイアログが閉じた時にクローズリスナーへ通知
     */
    override fun setOnDismissListener(listener: DialogInterface.OnDismissListener?) {
        // Wraps the given listener so dismissListener is told as well. dismissListener is read at
        // dismissal time, so it can be set later, but it is notified only after this method has
        // been called at least once, even with null.
        super<Dialog>.setOnDismissListener { dialog ->
            listener?.onDismiss(dialog)
            dismissListener?.onDismiss(this@ActionDetailDialog)
        }
    }

    /**
     * ポップアップダイアログ選択リスナーの設定。
     *
     * @param confirmListener 設定するリスナー
     */
    override fun setConfirmListener(confirmListener: a) {
        // The property setters are renamed with @set:JvmName because their default JVM name and
        // signature would clash with these interface methods.
        this.confirmListener = confirmListener
    }

    /**
     * ポップアップダイアログキャンセルリスナーの設定。
     *
     * @param cancelListener 設定するリスナー
     */
    override fun setCancelListener(cancelListener: a) {
        this.cancelListener = cancelListener
    }

    /**
     * ポップアップダイアログクローズリスナーの設定。
     *
     * @param dismissListener 設定するリスナー
     */
    override fun setDismissListener(dismissListener: DismissDispatcher) {
        this.dismissListener = dismissListener
    }

    /**
     * POPにUIを適用
     *
     * @param detail 設定する詳細
     */
    override fun bindDetail(detail: UserActionPopActionDetail) {
        // Keeps the detail so that a confirm click in ButtonClickListener can log it. Each call
        // sends one more show event, so binding twice logs two showings.
        this.detail = detail

        binding.confirmButton.text = detail.actionName
        binding.titleText.text = detail.title
        binding.descText.text = detail.desc
        // The same light-grey colour fills the view while the image loads and when it fails.
        Glide.with(context).load(detail.image).placeholder(R.color.color_F2F2F2).error(R.color.color_F2F2F2)
            .transition(DrawableTransitionOptions.withCrossFade()).into(binding.coverImage)

        //ログ送信
        SensorsAnalytics.trackPopupShow(
            detail.id.toString(), "2", detail.popPosition, detail.eventId,
            detail.groupId, ServiceLocator.getStoreUserId()
        )
    }

    /**
     * ダイアログ生成処理
     *
     * @param savedInstanceState 保存された状態
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // binding.root becomes the content here, so binding must already be assigned when onCreate
        // runs.
        setContentView(binding.root)
        setCanceledOnTouchOutside(true)
        window?.let {
            it.setBackgroundDrawable(ColorDrawable())
            it.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            it.setGravity(Gravity.TOP)
            // Translucent status and navigation bars let the window draw under the system bars.
            // The top padding set below keeps the content clear of the status bar.
            it.setFlags(
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
            )
            it.setFlags(
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION,
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION
            )
        }

        binding.container.apply {
            val statusBarHeight = NavigationUtils.statusBarHeight()
            // Replaces the container's top padding with the status bar height rather than adding
            // to it; the other sides keep their values.
            setPadding(paddingLeft, statusBarHeight, paddingRight, paddingBottom)
        }

        // リスナー設定
        binding.cancelButton.setOnClickListener(ButtonClickListener(this, 0))
        // ButtonClickListener treats code 0 as cancel and any other code as confirm.
        binding.confirmButton.setOnClickListener(ButtonClickListener(this, 1))
    }

    /**
     * 画面名の受け取り（処理なし）
     *
     * @param page 画面名
     */
    override fun trackPage(page: String) {

    }
}
