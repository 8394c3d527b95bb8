/*
 * Shows the search hint screen, made of history keywords, hot keywords and a two-column
 * recommendation grid, all fed by a SearchHintViewModel built through SearchHintVMFactory.
 * onViewCreated wires the views and click listeners, then subscribeData attaches one
 * SearchHintListUpdater per view model subject, each marked with its own label. onResume asks the
 * view model to reload, and onDestroyView detaches the grid's adapter. The screen reports itself
 * to the analytics tracker as "search_explore".
 */
package com.alvozo.app.ui.search.hint

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import app.ui.binding.SearchHomeBinding
import com.hotbuku.hotbuku.R
import com.alvozo.app.BaseFragment
import com.alvozo.app.ui.reader.end.EndForwarder
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import app.search.ui.SearchItemDecoration
import io.reactivex.android.schedulers.AndroidSchedulers
import app.genre.models.ReadAllClickListener
import org.json.JSONObject

class SearchHintFragment : BaseFragment<SearchHomeBinding>(),
    ScreenAutoTracker {
    /**
     * The lazy delegate builds the view model on first access, and ViewModelProvider scoped to
     * this fragment returns the same instance while the fragment's store lives.
     */
    @get:JvmName("viewModelValue")
    private val viewModel by lazy {
        val factory = SearchHintVMFactory(
            EnvelopeFactory.provideSearchHotRepository(),
            provideBookShelfRepository()
        )

        ViewModelProvider(
            this, factory
        ).get(SearchHintViewModel::class.java)
    }

    fun getViewModel(): SearchHintViewModel = viewModel
    val recommendLoader by lazy {
        val api = provideFirstCategoryAPI()
        val sectionId = -14L
        val presenter = RecomBookLoaderPresenter(
            sectionId = sectionId,
            sharedStateHolder = provideTopSharedState(),
            specificSectionRepository = provideSpecificSectionRepository(api, sectionId)
        )
        presenter
    }
    lateinit var mAdapter: SearchRecommendAdapter
    val historyList = ArrayList<String>()
    val hotList = ArrayList<String>()

    var keyword = ""

    /**
     * Labels 0, 1 and 2 pair with the history, hot and recommend subjects in that order; hide()
     * exposes only the observable side, and observeOn delivers each value on the main thread.
     */
    fun subscribeData() {
        val history = viewModel.historySubject.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(EndForwarder(SearchHintListUpdater(this, 0), 17))

        val hot = viewModel.hotSubject.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(EndForwarder(SearchHintListUpdater(this, 1), 18))

        val recommend = viewModel.recommendSubject.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(EndForwarder(SearchHintListUpdater(this, 2), 19))

        addDisposables(history, hot, recommend)
    }

    /**
     * The adapter is cleared before super so the RecyclerView gives up mAdapter when the view is
     * torn down, while the fragment still holds the adapter field.
     */
    override fun onDestroyView() {
        binding.searchHintRecommendList.adapter = null
        super.onDestroyView()
    }


    override fun createBinding(inflater: LayoutInflater, root: ViewGroup?): SearchHomeBinding {
        return SearchHomeBinding.bind(
            inflater.inflate(
                R.layout.search_hint_frag, root, false
            )
        )
    }

    /**
     * The view model already loads once in its init, so the first resume starts a second load;
     * refresh disposes the earlier subscriptions first, so they don't pile up.
     */
    override fun onResume() {
        super.onResume()
        viewModel.refresh()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.searchHintRecommendList.layoutManager = GridLayoutManager(requireContext(), 2)

        mAdapter = SearchRecommendAdapter()
        // The click listeners share one class and differ by label: 0 for the recommendation grid,
        // 1 for hot keywords, 2 for history.
        mAdapter.setOnItemClickListener(SearchHintItemClickListener(this,0))

        binding.searchHintRecommendList.adapter = mAdapter

        binding.searchHintRecommendList.addItemDecoration(SearchItemDecoration(4))

        binding.searchHotContainer.itemClickListener =
            SearchHintItemClickListener(this,1)

        binding.searchHistoryContainer.itemClickListener =
            SearchHintItemClickListener(this,2)

        binding.searchHistoryClearAll.setOnClickListener(ReadAllClickListener(this,24))

        // This runs last, after the lateinit mAdapter and the containers are set, because each
        // BehaviorSubject replays its latest value to a new subscriber.
        subscribeData()
    }

    override fun getScreenUrl(): String {
        return "search_explore"
    }

    /**
     * The "$title" property repeats the screen name returned by getScreenUrl.
     */
    override fun getTrackProperties(): JSONObject? {
        return JSONObject().put("\$title", "search_explore")
    }
}
