/*
 * Sets up the genre page: a horizontal strip of groups over a two-column grid, a state view for
 * loading, empty and error, pull-to-refresh, a title that closes the activity and a search
 * shortcut. Load results flow from the view model's stateSubject through GenreEventHandler into
 * both controllers and the state helper. Tapping a group calls scrollToPosition on the grid.
 * GenreScrollListener then reads pendingScroll, pendingPosition and topSyncEnabled to finish long
 * scrolls and to keep the strip's selection following the grid.
 */
package app.genre

import com.jakewharton.rxbinding3.swiperefreshlayout.refreshes
import com.jakewharton.rxbinding3.view.clicks
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.airbnb.epoxy.EpoxyRecyclerView
import com.hotbuku.hotbuku.R
import com.alvozo.app.BaseFragment
import com.alvozo.app.ui.genre.GenreController
import com.alvozo.app.ui.genre.GenreTopController
import com.alvozo.app.ui.search.SearchActivity
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import com.xm.analytics.SensorsAnalytics
import app.ui.binding.GenrePageBinding
import app.search.ui.SearchItemDecoration
import io.reactivex.android.schedulers.AndroidSchedulers
import app.model.NewGenreItem
import org.json.JSONObject
import app.common.util.AppUtils
import app.ui.widget.StateHelper

/**
 * Genre page: a horizontal list of genre groups above a grid of genres,
 * with the group selection following the grid's scroll position.
 */
class GenreFragment : BaseFragment<GenrePageBinding>(), ScreenAutoTracker {

    /* ───────── MVVM Components ───────── */

    /**
     * ViewModel for data fetching
     */
    val searchViewModel: GenreViewModel by lazy {
        // Created on first use; in onViewCreated that is the stateSubject subscription, and the
        // view model starts a load from its init.
        GenreControllerFactory.SearchViewModelFactory(this).invoke()
    }

    val genreController: GenreController by lazy {
        GenreControllerFactory.AdapterFactory(this).invoke()
    }

    val genreTopController: GenreTopController by lazy {
        GenreControllerFactory(this).invoke()
    }

    /** The grid's controller, whose topMap gives each top group's position in the grid. */
    fun topController(): GenreController = genreController

    /**
     * Set when a tapped group lies below the visible rows; the scroll listener repeats
     * scrollToPosition with pendingPosition once that first scroll goes idle.
     */
    var pendingScroll = false
    /**
     * While false, the scroll listener leaves the strip's selection alone; a tap clears it and the
     * next idle state sets it back.
     */
    var topSyncEnabled = true
    var pendingPosition = 0

    /**
     * Assigned in onViewCreated, before the event handler subscribes; GenreClickListener and
     * GenreEventHandler both use it.
     */
    lateinit var mStateHelper: StateHelper

    override fun getScreenUrl(): String {
        return "genres"
    }

    override fun getTrackProperties(): JSONObject {
        return androidx.media3.exoplayer.singleStringBundle("\$title", "genres")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        /* 1. Initialize Adapters & Managers */
        binding!!.topList.apply {
            layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
            adapter = genreTopController.adapter
        }

        binding!!.pageList.apply {
            // The controller's spanSizeLookup decides how many of the two columns each item takes.
            val layoutManager = GridLayoutManager(requireContext(), 2)
            layoutManager.spanSizeLookup = genreController.spanSizeLookup
            this.layoutManager = layoutManager
            adapter = genreController.adapter
            addItemDecoration(SearchItemDecoration(14))
            // The listener reads and updates this fragment's pending-scroll and sync fields.
            addOnScrollListener(GenreScrollListener(this@GenreFragment))
        }

        /* 2. Page State */
        mStateHelper = StateHelper(binding!!.pageState).apply {
            bindLifecycle(viewLifecycleOwner)
            setEmptyState(
                R.drawable.img_list_empty_state,
                getString(R.string.there_is_nothing)
            )
            // The error state's click listener shows loading and reloads through the view model.
            setErrorState(
                getString(R.string.something_went_wrong),
                GenreClickListener(this@GenreFragment)
            )
        }

        /* 3. User Interaction Streams */
        binding!!.refresh.refreshes()
            .doOnNext { searchViewModel.loadGenres() }
            .subscribe()

        binding!!.title.setOnClickListener {
            activity?.finish()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }

        disposables.add(
            binding!!.searchIcon.clicks()
                .subscribe {
                    val context = requireContext()
                    context.startActivity(Intent(context, SearchActivity::class.java))
                }
        )

        /* 4. ViewModel State Observation */

        disposables.addAll(
            searchViewModel.stateSubject
                .hide()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(GenreEventHandler(this))
                .subscribe()
        )
    }

    /**
     * Inflated with attachToRoot false because the fragment machinery attaches the returned view
     * itself.
     */
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): GenrePageBinding {
        return GenrePageBinding.bind(
            inflater.inflate(R.layout.genre_frag, container, false)
        )
    }

    /**
     * Uses the first and last attached children as the visible range. A target above that range is
     * smooth-scrolled into view. A target inside the range is scrolled by its child's top offset,
     * which brings it to the top edge. A target below the range is smooth-scrolled, which may only
     * bring it to the bottom edge, so it is saved and retried when scrolling goes idle. Example:
     * visible positions 10 to 15 and target 13 gives diff 3, so the list scrolls by child 3's top.
     */
    fun scrollToPosition(epoxyRecyclerView: EpoxyRecyclerView, position: Int) {
        val firstVisible = epoxyRecyclerView.getChildLayoutPosition(epoxyRecyclerView.getChildAt(0))
        val lastVisible = epoxyRecyclerView.getChildLayoutPosition(epoxyRecyclerView.getChildAt(epoxyRecyclerView.childCount - 1))
        when {
            position < firstVisible -> epoxyRecyclerView.smoothScrollToPosition(position)
            position <= lastVisible -> {
                val diff = position - firstVisible
                // The diff is checked against childCount so getChildAt never goes past the
                // attached children.
                if (diff >= 0 && diff < epoxyRecyclerView.childCount) {
                    epoxyRecyclerView.smoothScrollBy(0, epoxyRecyclerView.getChildAt(diff).top)
                }
            }
            else -> {
                epoxyRecyclerView.smoothScrollToPosition(position)
                pendingPosition = position
                pendingScroll = true
            }
        }
    }

    /**
     * Both calls receive the item's group id as a string.
     */
    fun onItemClicked(item: NewGenreItem) {
        val context = requireContext()
        val groupName = item.groupName
        val genreId = item.groupId
        org.spongycastle.i18n.a.x(context, groupName, genreId.toString())
        SensorsAnalytics.trackViewGenres(genreId.toString())
    }
}
