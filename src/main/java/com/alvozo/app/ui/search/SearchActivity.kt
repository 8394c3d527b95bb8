/*
 * Hosts the book search screen. Each edit of the search field is sent to SearchViewModel, and the
 * results come back on resultsSubject, where BooksByNameController draws them as suggestions. A
 * submitted query (keyboard search action, item click, history event or the keyword parameter of
 * the launch URI) goes through performSearch. That method adds SearchResultFragment the first time
 * and afterwards posts the keyword over EventBus. SearchHintFragment sits in the same container
 * from onCreate, all Rx subscriptions share one CompositeDisposable cleared in onDestroy, and
 * EventBus delivery works only between onResume and onPause.
 */
package com.alvozo.app.ui.search

import android.os.Bundle
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import app.framework.common.ui.reader_group.ReaderGroupFocusListener
import com.bumptech.glide.c
import com.hotbuku.hotbuku.R
import com.jakewharton.rxbinding3.widget.editorActions
import com.jakewharton.rxbinding3.widget.textChanges
import com.alvozo.app.BaseActivity
import com.alvozo.app.ui.home.ItemSensorData
import com.alvozo.app.ui.home.model_helpers.EpoxyOnItemClickListener
import com.alvozo.app.ui.search.hint.SearchHintFragment
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppViewScreen
import com.xm.analytics.SensorsAnalytics
import app.ui.binding.SearchBinding
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import io.reactivex.disposables.CompositeDisposable
import app.locator.ServiceLocator
import org.json.JSONObject
import org.spongycastle.i18n.a
import io.reactivex.android.schedulers.AndroidSchedulers
import app.search.SearchResultFragment
import app.search.SearchViewModel
import app.search.ui.SearchItemDecoration

@SensorsDataIgnoreTrackAppViewScreen
class SearchActivity : BaseActivity(), EpoxyOnItemClickListener {
    lateinit var binding: SearchBinding

    var keyword = ""
    private val disposables = CompositeDisposable()

    lateinit var mViewModel: SearchViewModel
    lateinit var controller: BooksByNameController

    /**
     * Used as an EventBus payload. The single constant EVENT carries a mutable keyword, so every
     * setKeyword call overwrites the value seen by any earlier holder of EVENT, and a posted event
     * carries whatever keyword was set last.
     */
    enum class HistoryEvent {
        EVENT;

        var keyword = ""
            private set

        fun setKeyword(keyword: CharSequence): HistoryEvent {
            this.keyword = keyword.toString()
            return this
        }
    }

    /**
     * Uses the same single-constant pattern as HistoryEvent. performSearch posts KEYWORD, and this
     * activity subscribes to SearchEvent in onReceiveKeyword while resumed, so such a post also
     * rewrites the search field text.
     */
    enum class SearchEvent {
        KEYWORD;

        var keyword = ""
            private set

        fun setKeyword(keyword: CharSequence): SearchEvent {
            this.keyword = keyword.toString()
            return this
        }
    }

    var source = 2

    companion object {
        const val DEFAULT_STATE = 0
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (ev.action == MotionEvent.ACTION_UP) {
            if (binding.searchView.isFocused) {
                // Drop focus when the touch ends outside the search field and its cancel button
                val view = c.u(window.decorView as ViewGroup, ev.x.toInt(), ev.y.toInt())
                if (view != binding.searchView) {
                    if (view != binding.searchCancel) {
                        binding.searchView.clearFocus()
                        // A leftover query also empties the suggestion list. The touch is still
                        // passed on to super below in every case.
                        if (binding.searchView.text?.toString()?.isNotEmpty() == true) {
                            clearResults()
                        }
                    }
                }
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    override fun onClick(
        clickType: Int,
        data: Any?,
        dataType: String?,
        sensorData: ItemSensorData?
    ) {
        // Click types other than 1 and 17 are ignored, and both need a String payload. Type 1 also
        // copies the text into the field, which fires the textChanges subscriber, so the string is
        // also sent to the view model through searchBooks.
        when (clickType) {
            1 -> {
                if (data is String) {
                    performSearch(data)
                    binding.searchView.setText(data)
                    binding.searchView.clearFocus()
                }
            }

            17 -> {
                if (data is String) {
                    performSearch(data)
                    binding.searchView.clearFocus()
                }
            }

        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = SearchBinding.bind(
            layoutInflater.inflate(
                R.layout.activity_search,
                null,
                false
            )
        )
        setContentView(binding.root)
        // The controller reports item clicks back to onClick of this activity.
        controller = BooksByNameController().apply {
            setOnEpoxyItemClickedListener(this@SearchActivity)
        }
        val searchStore = ServiceLocator.getSearchStore()
        mViewModel = SearchViewModel(
            searchStore,
            ServiceLocator.recordStore
        )

        binding.searchCancel.setOnClickListener {
            binding.searchView.text?.clear()
        }
        binding.searchView.requestFocus()
        binding.toolbar.also {
            it.setNavigationIcon(R.drawable.ic_arrow_back_24dp)
        }.setNavigationOnClickListener {
            finish()
        }
        // RxBinding emits the current text on subscribe, so an empty field first clears the
        // controller. Each later non-empty text is sent to the view model as a suggestion query
        // and clears the field's focus.
        binding.searchView.textChanges()
            .doOnNext {
                if (it.isNotEmpty()) {
                    searchBooks(it.toString())
                    binding.searchView.clearFocus()
                } else {
                    controller.clearData()
                }
            }
            .subscribe()
            .let(disposables::add)
        // Only the IME search action is consumed. Submitting an empty field reaches the empty
        // branch of performSearch, which pops the back stack.
        binding.searchView.editorActions { actionId ->
            actionId == EditorInfo.IME_ACTION_SEARCH
        }.doOnNext {
            performSearch(binding.searchView.text ?: "")
            binding.searchView.clearFocus()
        }.subscribe().let(disposables::add)
        binding.searchView.setOnFocusChangeListener(ReaderGroupFocusListener(this, 1))

        // Reuses a SearchHintFragment that the fragment manager already holds under this tag
        // instead of adding a second one.
        supportFragmentManager.findFragmentByTag("SearchHintFragment").also { fragment ->
            supportFragmentManager.beginTransaction().also { fragmentTransaction ->
                if (fragment != null) {
                    fragmentTransaction.attach(fragment)
                } else {
                    fragmentTransaction.add(
                        R.id.container,
                        SearchHintFragment(),
                        "SearchHintFragment"
                    )
                }
                fragmentTransaction.commit()
            }
        }
        binding.searchView.requestFocus()

        binding.rvSearchBooks.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = controller.adapter
            addItemDecoration(SearchItemDecoration(0))
        }

        // Results arrive from SearchViewModel as a Pair of keyword and books and are rendered on
        // the main thread. An empty list hides the list view, and searchBooks shows it again on
        // the next query.
        mViewModel.resultsSubject.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                val (keyword, books) = it as Pair<String, List<app.searchmodel.SearchBook>>
                controller.setCurData(keyword, books)
                if (books.isEmpty()) {
                    binding.rvSearchBooks.visibility = View.GONE
                }
            }
            .doOnError {}
            .subscribe()
            .let(disposables::add)
        // A launch URI with a keyword query parameter starts a search at once, with the cursor
        // placed after the keyword. Without that parameter nothing happens here.
        intent.data?.let { uri ->
            uri.getQueryParameter("keyword").also {
                uri.getQueryParameter("section")
            }?.apply {
                binding.searchView.setText(this)
                binding.searchView.setSelection(this.length)
                performSearch(this)
                binding.searchView.clearFocus()

            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Ends the text, editor-action and results subscriptions together.
        disposables.clear()
    }

    /**
     * Runs a search for the keyword carried by a HistoryEvent. Setting the text afterwards fires
     * textChanges, so the keyword also goes to the view model, and the cursor ends after its last
     * character.
     */
    @Subscribe
    fun onHistoryEvent(event: HistoryEvent) {
        source = 1
        performSearch(event.keyword)
        binding.searchView.clearFocus()
        a.w(binding.searchView, false)
        binding.searchView.setText(event.keyword)
        binding.searchView.setSelection(event.keyword.length)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // Home is routed to the back dispatcher, but super and the menu tracking still run
            // afterwards for every item.
            onBackPressedDispatcher.onBackPressed()
        }
        val onOptionsItemSelected = super.onOptionsItemSelected(item)
        SensorsDataAutoTrackHelper.trackMenuItem(this, item)
        return onOptionsItemSelected
    }

    override fun onPause() {
        super.onPause()
        // Pairs with the registration in onResume, so a HistoryEvent or SearchEvent posted while
        // paused is not delivered here.
        EventBus.getDefault().unregister(this)
    }

    @Subscribe
    fun onReceiveKeyword(e: SearchEvent) {
        binding.searchView.setText(e.keyword)
    }

    override fun onResume() {
        super.onResume()
        EventBus.getDefault().register(this)
        if (binding.searchView.isFocused) {
            a.w(binding.searchView, true)
        }
    }

    /**
     * Clears focus from the field and, when it still holds text, empties the suggestion list. It
     * submits nothing itself.
     */
    fun submitSearchIfNotEmpty() {
        if (binding.searchView.isFocused){
            binding.searchView.clearFocus()
        }
        if (binding.searchView.text?.toString()?.isNotEmpty() == true) {
            clearResults()
        }
    }

    fun clearResults() {
        controller.clearData()

    }

    /**
     * Shows the keyword with an empty list at once and makes the list visible. The books for
     * newText arrive later through resultsSubject, which onCreate handles.
     */
    fun searchBooks(newText: String) {
        controller.setCurData(newText, emptyList())

        binding.rvSearchBooks.visibility = View.VISIBLE
        mViewModel.inputSubject.onNext(newText)
    }

    fun performSearch(sequence: CharSequence) {
        // Empty input pops the top back stack entry, which is the SearchResultFragment when one
        // was added here. With an empty back stack nothing is popped.
        if (sequence.isNotEmpty()) {
            binding.searchCancel.visibility = View.VISIBLE
            clearResults()
            // When sensorsApi is null, no search event is tracked.
            SensorsAnalytics.sensorsApi?.track(
                "search",
                JSONObject().apply {
                    put("keyword", sequence)
                })
            val tagFragment = "SearchResultFragment"
            // The result fragment is added only once and kept on the back stack under its tag.
            // Later searches reach it through a posted SearchEvent instead of a new transaction.
            if (supportFragmentManager.findFragmentByTag(tagFragment) != null) {
                EventBus.getDefault().post(SearchEvent.KEYWORD.setKeyword(sequence))
            } else {
                supportFragmentManager.beginTransaction()
                    .add(
                        R.id.container,
                        SearchResultFragment().apply {
                            arguments = bundleOf("args_keyword" to sequence.toString())
                        },
                        tagFragment
                    )
                    .addToBackStack(tagFragment)
                    .commit()

            }

        } else {
            supportFragmentManager.popBackStack()
        }
    }
}
