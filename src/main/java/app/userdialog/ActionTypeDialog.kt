/*
 * Builds one of three popup layouts chosen by type: 0, 1, or any other value for the image-only
 * cover. It fills the layout from a UserActionPopActionDetail and reports the showing to
 * SensorsAnalytics. The init block calls initViews before initListeners because initListeners
 * casts the binding that initViews creates. Every later cast of binding depends on type matching
 * that choice. Types 0 and 1 wire clicks at construction, while the cover layout gets its click
 * areas only in bindDetail.
 */
package app.userdialog

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.viewbinding.ViewBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.hotbuku.hotbuku.R
import com.alvozo.app.DismissDispatcher
import com.xm.analytics.SensorsAnalytics
import app.ads.AdDialogController
import app.listener.AreaClickHandler
import app.locator.ServiceLocator
import app.ui.binding.DialogActionBinding
import app.ui.binding.DialogUserActionType2Binding
import app.ui.binding.UserActionCoverBinding
import app.useraction.UserActionPopActionDetail

class ActionTypeDialog(activity: FragmentActivity, val type: Int) : AdDialogController(), dialogs.ActionPopup {
    /**
     * Its concrete class is fixed by type in initViews; each cast below must match that choice or
     * it throws ClassCastException.
     */
    lateinit var binding: ViewBinding
    @set:JvmName("setDetailValue")
    var detail: UserActionPopActionDetail? = null

    /**
     * Built here, once type is set: AdDialogController(activity) runs initViews and initListeners
     * before it, so every type would get the type 0 layout.
     */
    init {
        context = activity
        initViews()
        initListeners()
    }

    override fun initListeners() {
        // Each view gets its own listener instance, with code 0 for cancel, 1 for the check button
        // and 2 for the cover. The cover layout gets nothing here and handles no taps until
        // bindDetail attaches its AreaClickHandler.
        when(type){
            0 -> {
                (binding as DialogActionBinding).dialogActionCancel.setOnClickListener(TypeOneClickListener(this, 0))
                (binding as DialogActionBinding).dialogActionCheck.setOnClickListener(TypeOneClickListener(this, 1))
                (binding as DialogActionBinding).userActionCover.setOnClickListener(TypeOneClickListener(this, 2))
            }
            1 -> {
                (binding as DialogUserActionType2Binding).dialogActionCancel.setOnClickListener(TypeTwoClickListener(this, 0))
                (binding as DialogUserActionType2Binding).dialogActionCheck.setOnClickListener(TypeTwoClickListener(this, 1))
                (binding as DialogUserActionType2Binding).userActionCover.setOnClickListener(TypeTwoClickListener(this, 2))
            }
            else -> {

            }
        }




    }

    override fun setAdConfig(adConfig: com.bytedance.sdk.openadsdk.activity.single.a) {
        when (type) {
            0 -> {
                // The stored config is what clickListener returns; type does not change how it is
                // kept.
                this.adConfig = adConfig
            }
            else -> {
                this.adConfig = adConfig
            }
        }
    }

    override fun setAdapter(adapter: com.bytedance.sdk.openadsdk.activity.single.a) {
        when (type) {
            0 -> {
                // onCoverConfirmed later passes the clicked view to this adapter's onClick.
                this.adapter = adapter
            }
            else -> {
                this.adapter = adapter
            }
        }
    }

    override fun initViews() {
        // Uses the context assigned in init. Each branch hands its inflated root to createDialog,
        // so the dialog content matches type.
        val inflater = LayoutInflater.from(context)
        when(type) {
            0 -> {
                binding = DialogActionBinding.bind(inflater.inflate(R.layout.dialog_user_action_type1, null, false))
                createDialog((binding as DialogActionBinding).root)
            }
            1 -> {
                binding = DialogUserActionType2Binding.bind(inflater.inflate(R.layout.dialog_user_action_type2, null, false))
                createDialog((binding as DialogUserActionType2Binding).root)
            }
            else -> {
                binding = UserActionCoverBinding.bind(inflater.inflate(R.layout.dialog_user_action_type3, null, false))
                createDialog((binding as UserActionCoverBinding).root)
            }
        }
    }

    override fun setDismissListener(dismissListener: DismissDispatcher) {
        when (type) {
            0 -> {
                callbackHolder = dismissListener
            }
            else -> {
                callbackHolder = dismissListener
            }
        }
    }

    override fun bindDetail(detail: UserActionPopActionDetail) {
        val context = context
        when(type) {
            0 -> {
                // Until the real image arrives, a thumbnail request shows banner_placeholder,
                // loaded without disk caching. fitCenter scales the image to fit inside the cover
                // view while keeping its aspect ratio, and the same drawable appears on error.
                this.detail = detail

                (binding as DialogActionBinding).userActionTitle.text = detail.title
                (binding as DialogActionBinding).userActionDesc.text = detail.desc
                (binding as DialogActionBinding).dialogActionCheck.text = detail.actionName

                // 图片自适应宽高
                Glide.with((binding as DialogActionBinding).root.context).load(detail.image)
                    .thumbnail(
                        Glide.with(context).`as`(Drawable::class.java)
                            .load(ContextCompat.getDrawable(context, R.drawable.banner_placeholder))
                            .apply(RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE))
                    )
                    .fitCenter().error(R.drawable.banner_placeholder).transition(DrawableTransitionOptions.withCrossFade())
                    .into((binding as DialogActionBinding).userActionCover)

                //ログ送信
                SensorsAnalytics.trackPopupShow(
                    detail.id.toString(), "2", detail.popPosition, detail.eventId,
                    detail.groupId, ServiceLocator.getStoreUserId()
                )
            }

            1 -> {
                this.detail = detail

                (binding as DialogUserActionType2Binding).dialogActionCheck.text = detail.actionName
                (binding as DialogUserActionType2Binding).userActionTitle.text = detail.title
                (binding as DialogUserActionType2Binding).userActionDesc.text = detail.desc
                // Type 1 uses one gray drawable for both loading and error instead of a thumbnail
                // request, and applies no fitCenter.
                Glide.with((binding as DialogUserActionType2Binding).root.context).load(detail.image)
                    .placeholder(R.drawable.placeholder_gray).error(R.drawable.placeholder_gray)
                    .transition(DrawableTransitionOptions.withCrossFade()).into((binding as DialogUserActionType2Binding).userActionCover)


                SensorsAnalytics.trackPopupShow(
                    detail.id.toString(), "2", detail.popPosition, detail.eventId,
                    detail.groupId, ServiceLocator.getStoreUserId()
                )
            }

            else -> {
                this.detail = detail

                // ボタンクリックはAreaClickView上の領域で判定
                val areaClickView = (binding as UserActionCoverBinding).coverView
                val listener = AreaClickHandler(1, this, detail)
                val cancelArea = detail.cancelArea
                val confirmArea = detail.confirmArea
                areaClickView.listener = listener
                // cancelArea and confirmArea each need at least four values, read as left, top,
                // right and bottom. For example, cancelArea [0, 0, 100, 50] gives a rectangle 100
                // wide and 50 high at the top-left corner; fewer values throw an index exception
                // here.
                areaClickView.cancelRect = RectF(cancelArea[0], cancelArea[1], cancelArea[2], cancelArea[3])
                areaClickView.confirmRect = RectF(confirmArea[0], confirmArea[1], confirmArea[2], confirmArea[3])
                // Only a placeholder colour is set here, with no separate error image.
                Glide.with((binding as UserActionCoverBinding).root.context).load(detail.image)
                    .placeholder(R.color.placeholder_color).transition(DrawableTransitionOptions.withCrossFade())
                    .into((binding as UserActionCoverBinding).coverView)

                // All three types send the same show event, with "2" as the second argument.
                SensorsAnalytics.trackPopupShow(
                    detail.id.toString(), "2", detail.popPosition, detail.eventId,
                    detail.groupId, ServiceLocator.getStoreUserId()
                )
            }


        }
    }

    /** The cover layout (types other than 0 and 1), as AreaClickView reads it. */
    val mBinding: UserActionCoverBinding get() = binding as UserActionCoverBinding

    /** The close callback, which the cover's cancel area runs. */
    val clickListener: Any? get() = adConfig

    /** The cover's confirm area: the popup closes and runs its action (AreaClickView reports the click). */
    fun onCoverConfirmed(view: android.view.View) {
        // Dismisses first, then passes the clicked view to the stored adapter's onClick. If no
        // adapter was set, the popup only closes.
        dismiss()
        (adapter as com.bytedance.sdk.openadsdk.activity.single.a?)?.onClick(view)
    }

    private fun reset(){

    }

}
