/*
 * Updates the fragment's AccountCenterBinding in response to observed values, with the
 * constructor's type choosing the callback. Type 0 fills id, nickname and avatar from a User. Type
 * 1 shows the badge of the first User in a list. Type 2 copies the displayed id to the clipboard,
 * or opens login when no user id is set. Any other type shows or hides the VIP icon. Each branch
 * dereferences fragment.binding with !!, except type 2 when logged out, so these callbacks must
 * run only while the view exists.
 */
package app.profile

import com.bumptech.glide.request.RequestOptions
import app.locator.ServiceLocator
import com.alvozo.app.ui.login.LoginActivity
import android.content.ClipData
import android.content.ClipboardManager
import android.view.View
import com.hotbuku.hotbuku.R
import app.ui.binding.AccountCenterBinding
import com.bumptech.glide.load.resource.gif.GifOptions
import functions.Callback2
import app.model.User
import app.model.UserVipOwner

/** Observer callbacks of the profile screen; [type] selects which one this instance is. */
class UserInfoRenderer(
    private val fragment: ProfileFragment,
    private val type: Int
) : Callback2 {
    override fun invoke(value: Any?): Any? {
        when (type) {
            0 -> {
                // The cast is unchecked against the type; a value of another type throws
                // ClassCastException.
                val user = value as User
                val binding = fragment.binding!! as AccountCenterBinding
                binding.userId.text = user.id.toString()
                binding.nickName.text = user.nick
                // The same drawable serves as placeholder and error, so a missing or failed avatar
                // shows the default image. circleCrop rounds the image, and DISABLE_ANIMATION
                // keeps GIF avatars still. The casts restore the RequestOptions type after each
                // chained call.
                com.bumptech.glide.Glide.with(fragment)
                    .load(user.avatar)
                    .apply(
                        ((RequestOptions.placeholderOf(R.drawable.img_user)
                            .error(R.drawable.img_user) as com.bumptech.glide.request.RequestOptions)
                            .circleCrop() as com.bumptech.glide.request.RequestOptions)
                            .set(GifOptions.DISABLE_ANIMATION, true)
                    )
                    .into(binding.avatar)
            }
            1 -> {
                val list = value as List<*>
                val binding = fragment.binding!! as AccountCenterBinding
                binding.iconBadge.visibility = View.VISIBLE
                // badgeLevel is used directly as an index; for example, level 2 shows
                // badgeIcons[2]. An empty list throws at list[0], and an index outside the icons
                // throws.
                binding.iconBadge.setImageResource(fragment.badgeIcons[(list[0] as User).badgeLevel])
            }
            2 -> {
                if (ServiceLocator.userId() != 0) {
                    // "clipboard" is the value of Context.CLIPBOARD_SERVICE.
                    val manager = fragment.requireContext().getSystemService("clipboard") as ClipboardManager
                    val binding = fragment.binding!! as AccountCenterBinding
                    // Copies the text currently shown, which type 0 set, so it reflects the last
                    // rendered User, under the label "user-id".
                    manager.setPrimaryClip(ClipData.newPlainText("user-id", binding.userId.text.toString()))
                    com.bumptech.glide.c.O(fragment.requireContext(), fragment.getString(R.string.nickname_click_id_tip))
                } else {
                    fragment.startActivity(LoginActivity.intent(fragment.requireContext()))
                }
            }
            else -> {
                val vipInfo = value as UserVipOwner
                val binding = fragment.binding!! as AccountCenterBinding
                binding.iconVip.visibility = if (!vipInfo.isVip) View.GONE else View.VISIBLE
                // For a vipType other than 1 or 2, the icon stays visible but keeps whatever image
                // it already had.
                if (vipInfo.isVip) {
                    // 1 is the monthly membership, 2 the yearly one
                    when (vipInfo.vipType) {
                        1 -> binding.iconVip.setImageResource(R.drawable.ic_mine_vip_monthly)
                        2 -> binding.iconVip.setImageResource(R.drawable.ic_mine_vip_yearly)
                    }
                }
            }
        }
        // Unit is returned because Callback2 expects a value.
        return Unit
    }


}
