package com.alvozo.app.ui.mine

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.loading.LoadingDialog
import app.locator.ServiceLocator
import app.model.MotionMenu
import app.model.User
import app.ui.binding.MineFragmentBinding
import com.alvozo.app.BaseFragment
import com.alvozo.app.ui.home.HomeExposureViewModel
import com.alvozo.app.ui.message.DependencyFactory
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.hotbuku.hotbuku.R
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import io.reactivex.android.schedulers.AndroidSchedulers
import org.json.JSONObject

/**
 * The mine tab: the signed-in user's header (avatar, nickname, id) and balance, and the entries to
 * the profile, messages, rewards, coin mall, share, help, rating and settings screens. The
 * clicks and the view model's streams go through MineClickHandler, whose branch numbers are
 * fixed by its callers.
 */
class MineFragment : BaseFragment<MineFragmentBinding>(), ScreenAutoTracker {

    val mineViewModel = lazy(MineLazyProvider(this, 0))
    val settingsViewModel: Lazy<HomeExposureViewModel> = lazy { MineLazyProvider(this, 1).invoke() as HomeExposureViewModel }
    val mainViewModel = lazy(MineLazyProvider(this, 2))
    val loadingDialog: Lazy<LoadingDialog> = lazy { MineLazyProvider(this, 3).invoke() as LoadingDialog }
    val topMenuAdapter: Lazy<MotionMenuAdapter> = lazy { DependencyFactory(3).invoke() as MotionMenuAdapter }
    val bottomMenuAdapter: Lazy<MotionMenuAdapter> = lazy { DependencyFactory(4).invoke() as MotionMenuAdapter }

    fun getMineViewModel(): MineViewModel = mineViewModel.value as MineViewModel

    override fun getScreenUrl(): String = "mine"

    override fun getTrackProperties(): JSONObject = JSONObject().put("\$title", "mine")

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): MineFragmentBinding =
        MineFragmentBinding.bind(inflater.inflate(R.layout.mine_frag, container, false))

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.menuUp.layoutManager = GridLayoutManager(requireContext(), 4)
        binding.menuUp.adapter = topMenuAdapter.value
        topMenuAdapter.value.setOnItemClickListener(MineItemClickHandler(this, 1))
        binding.menuDown.layoutManager = LinearLayoutManager(requireContext())
        binding.menuDown.adapter = bottomMenuAdapter.value
        bottomMenuAdapter.value.setOnItemClickListener(MineItemClickHandler(this, 2))
        ensureListener()

        val viewModel = getMineViewModel()
        disposables.add(
            viewModel.usersSubject.hide().observeOn(AndroidSchedulers.mainThread()).subscribe { users ->
                bindUser(users.firstOrNull())
                MineClickHandler(this, 15).invoke(users)
            }
        )
        // The share request's progress, the badges, the banner and the menus, each to its branch.
        listOf(viewModel.shareState to 10, viewModel.badgeSubject to 7, viewModel.bannerSubject to 8, viewModel.menusSubject to 11)
            .forEach { (stream, branch) ->
                disposables.add(stream.hide().observeOn(AndroidSchedulers.mainThread()).subscribe { MineClickHandler(this, branch).invoke(it) })
            }
    }

    override fun onResume() {
        super.onResume()
        // The balance, header and badges follow the server whenever the tab comes back.
        if (ServiceLocator.getUserLevel() > 0) getMineViewModel().refreshUser()
    }

    override fun onDestroyView() {
        disposables.clear()
        super.onDestroyView()
    }

    private fun ensureListener() {
        val entries = listOf(
            binding.reward to 0,
            binding.coinsMall to 1,
            binding.header.root to 2,
            binding.message to 3,
            binding.share to 4,
            binding.balanceHelp to 6,
            binding.helpCenter to 9,
            binding.balanceCoins to 12,
            binding.balanceVouchers to 12,
            binding.setting to 13,
            binding.rating to 14,
        )
        entries.forEach { (entry, branch) ->
            entry.setOnClickListener { MineClickHandler(this, branch).invoke(null) }
        }
    }

    /**
     * The header and balance of [user]; a guest (no user, or id 0, as after a sign-out while the
     * stored user stays) sees the sign-in prompt, no name and no balance.
     */
    private fun bindUser(user: User?) {
        val header = binding.header
        val shown = user?.takeIf { ServiceLocator.getUserLevel() > 0 }
        header.signInLayout.visibility = if (shown != null) View.GONE else View.VISIBLE
        header.accountNickText.text = shown?.nick.orEmpty()
        header.accountIdText.visibility = if (shown != null) View.VISIBLE else View.GONE
        Glide.with(this).load(shown?.avatar?.ifEmpty { null }).placeholder(ColorDrawable(0xFFB0B0B0.toInt())).into(header.avatar)
        binding.balanceCoins.text = (shown?.coin ?: 0).toString()
        binding.balanceVouchers.text = (shown?.premium ?: 0).toString()
    }

    /** A mine-tab menu entry: its icon and title, with its badge text when it has one. */
    class MotionMenuAdapter : BaseQuickAdapter<MotionMenu, BaseViewHolder>(R.layout.item_mine_motion_menu) {
        override fun convert(holder: BaseViewHolder, item: MotionMenu) {
            holder.setText(R.id.motion_menu_title, item.title)
            holder.setText(R.id.motion_menu_badge, item.showValue)
            holder.setGone(R.id.motion_menu_badge, item.showValue.isNotEmpty())
            val icon = holder.getView<ImageView>(R.id.motion_menu_icon)
            if (item.icon.isNotEmpty()) Glide.with(icon).load(item.icon).into(icon)
        }
    }
}
