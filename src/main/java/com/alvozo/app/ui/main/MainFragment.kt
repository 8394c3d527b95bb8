/*
 * Drives the main screen's bottom navigation from a MainViewModel shared with the activity. A tap
 * writes the tab index to tabSelection, and a collector checks the matching menu item and calls
 * selectNavItem. tabNavigation moves the bar by index from elsewhere. Other streams set the mine
 * badge and the bar's visibility. The selected item id is saved across recreation.
 */
package com.alvozo.app.ui.main

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.get
import androidx.core.view.isGone
import androidx.lifecycle.lifecycleScope
import com.hotbuku.hotbuku.R
import com.alvozo.app.BaseFragment
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppViewScreen
import com.xm.analytics.SensorsAnalytics
import app.ui.binding.MainHomeBinding
import io.reactivex.android.schedulers.AndroidSchedulers
import kotlinx.coroutines.launch
import app.locator.ServiceLocator

@SensorsDataIgnoreTrackAppViewScreen
class MainFragment : BaseFragment<MainHomeBinding>() {

    // Shared with the hosting activity
    val mainViewModelLazy = lazy(MainLazyInitializer(this, 4))

    fun getMainViewModel() = mainViewModelLazy.value as MainViewModel

    /**
     * Array position is the tab index used by the view model: 0 library, 1 home, 2 reward, 3 mine.
     */
    val bottomNavIds = arrayOf(
        R.id.main_bottom_nav_library,
        R.id.main_bottom_nav_home,
        R.id.main_bottom_nav_reward,
        R.id.main_bottom_nav_mine,
    )


    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): MainHomeBinding = MainHomeBinding.bind(inflater.inflate(R.layout.main_frag, container, false))

    override fun onResume() {
        super.onResume()
        // Without purchases the count is reset to 0 first, so the refresh starts counting from
        // zero.
        if (!ServiceLocator.hasPurchases()) {
            getMainViewModel().updatingCount = 0
            getMainViewModel().refreshUpdatingCount()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putInt("navigation_selected_id", binding!!.bottomNav.selectedItemId)
        super.onSaveInstanceState(outState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding!!.bottomNav.itemIconTintList = null
        val sp = getMainViewModel().repo.coreStore.cache
        // Read before the flag is cleared, so the view model sees true only on the launch that
        // first writes it.
        getMainViewModel().isFirstOpen = sp.getBoolean("is_first_open", true)
        // Only the very first launch counts as a first open
        if (sp.getBoolean("is_first_open", true)) {
            sp.putBoolean("is_first_open", false)
        }
        if (savedInstanceState == null) {
            getMainViewModel().tabSelection.value = 1
            binding!!.bottomNav.selectedItemId = bottomNavIds[1]
        }
        lifecycleScope.launch {
            if (savedInstanceState != null) {
                val id = savedInstanceState.getInt("navigation_selected_id")
                // getInt gives 0 when nothing was stored; an id missing from bottomNavIds would
                // give index -1.
                if (id > 0) {
                    getMainViewModel().tabFlow.value = bottomNavIds.indexOf(id)
                }
            }
            // collect does not return while the scope is active, so nothing placed after it in
            // this coroutine would run.
            getMainViewModel().tabSelection.collect { index ->
                binding!!.bottomNav.menu[index].isChecked = true
                selectNavItem(this@MainFragment, binding!!.bottomNav.menu[index])
            }
        }
        // Returning true keeps the tapped item shown as selected; the menu check is then repeated
        // by the tabSelection collector.
        binding!!.bottomNav.setOnItemSelectedListener { item ->
            lifecycleScope.launch {
                getMainViewModel().tabSelection.value = bottomNavIds.indexOf(item.itemId)
            }
            true
        }
        // With a reselect listener set, tapping the current item does not call the selection
        // listener, so the tab is not emitted again.
        binding!!.bottomNav.setOnItemReselectedListener { }
        addDisposable(
            getMainViewModel().tabNavigation
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext {
                    // Setting selectedItemId fires the selection listener, which in turn writes
                    // tabSelection.
                    binding!!.bottomNav.selectedItemId = bottomNavIds[it]
                }
                .subscribe()
        )
        addDisposable(
            getMainViewModel().observeUpdateCount()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    binding!!.bottomNav.getOrCreateBadge(R.id.main_bottom_nav_mine).number = it
                }
        )
        addDisposable(
            getMainViewModel().bottomNavHidden
                .hide()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext {
                    binding!!.bottomNav.isGone = it
                }
                .subscribe()
        )
        SensorsAnalytics.sensorsApi?.track("view_home", null)
    }
}
