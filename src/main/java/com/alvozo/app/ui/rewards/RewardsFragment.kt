/*
 * Builds the two-tab rewards screen: an optional toolbar, a pager with a tab navigator, and a
 * starting tab taken from the path argument. Title visibility and page source come lazily from
 * RewardsArgumentSupplier. The view model is shared with the host activity, and its distinct state
 * changes go to RewardsTabAction while the view exists.
 */
package com.alvozo.app.ui.rewards

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.distinctUntilChanged
import com.hotbuku.hotbuku.R
import com.alvozo.app.BaseFragment
import com.alvozo.app.ui.discover.TabPagerAdapter
import com.alvozo.app.ui.message.FactoryProducer
import app.ui.binding.RewardsBinding
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import app.book.query.ErrorMapper
import app.ui.NavigationBarHelper

class RewardsFragment : BaseFragment<RewardsBinding>() {
  /**
   * Both values are cast to Boolean and String where they are used, so a supplier that returns
   * another type throws ClassCastException.
   */
  private val showTitle by lazy(RewardsArgumentSupplier(this, 0))
  private val pageSource by lazy(RewardsArgumentSupplier(this, 1))

  val viewModel by activityViewModels<RewardsViewModel2>(factoryProducer = FactoryProducer(13))

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    binding.toolbar.visibility =
      if (showTitle as Boolean) View.VISIBLE else View.GONE
    if (!(showTitle as Boolean)) {
      // Without a title bar, reset one anchor of the tab strip and re-apply the constraints
      val constraintSet = j1.m_2()
      constraintSet.b(binding.layoutTitle)
      val constraints = constraintSet.c
      // Only an existing, non-null entry for rewards_tab has its four fields set to -1, -1, 0 and
      // Int.MIN_VALUE; otherwise no field changes.
      if (constraints.containsKey(R.id.rewards_tab)) {
        val constraint = constraints[R.id.rewards_tab]
        if (constraint != null) {
          val layout = constraint.d
          layout.u = -1
          layout.v = -1
          layout.J = 0
          layout.Q = Int.MIN_VALUE
        }
      }
      val titleLayout = binding.layoutTitle
      // After constraintSet.a runs on layoutTitle, the layout's own constraint set is cleared and
      // a new layout pass is requested.
      constraintSet.a(titleLayout)
      titleLayout.setConstraintSet(null)
      titleLayout.requestLayout()
    }
    // The order matters: index 0 is the earn tab, and index 1 is the exchange tab that "/exchange"
    // selects.
    val titles = arrayOf(
      getString(R.string.title_earn_rewards),
      getString(R.string.reward_privilege_exchange)
    )
    binding.rewardsPager.adapter =
      TabPagerAdapter(this, pageSource as String)

    val adapter = RewardsTitleAdapter(titles, this)
    val commonNavigator = CommonNavigator(requireContext())
    commonNavigator.adapter = adapter
    binding.rewardsTab.navigator = commonNavigator
    ErrorMapper.bindViewPager(binding.rewardsPager, binding.rewardsTab)
    val arguments = arguments
    val path = arguments?.getString("path", "")
    // The jump has no animation; a null path, a missing path or any other value opens tab 0.
    binding.rewardsPager.setCurrentItem(if (path == "/exchange") 1 else 0, false)
    binding.toolbar.setNavigationOnClickListener(RewardsClickListener(this, 1))
    // distinctUntilChanged passes on only values that differ from the previous one, and the
    // observer is tied to the view's lifecycle.
    viewModel.stateData
      .distinctUntilChanged()
      .observe(viewLifecycleOwner, RewardsTabAction(this, 1))
    // The navigation bar is coloured only when the toolbar is shown.
    if (showTitle as Boolean) {
      NavigationBarHelper.applyNavigationBarColor(requireActivity(), Color.parseColor("#FF623FBC"))
    }
  }

  /**
   * The view is inflated with the parent only for layout params; it is not attached to the parent.
   */
  override fun createBinding(inflater: LayoutInflater, group: ViewGroup?) =
    RewardsBinding.bind(inflater.inflate(R.layout.rewards_frag, group, false))
}
