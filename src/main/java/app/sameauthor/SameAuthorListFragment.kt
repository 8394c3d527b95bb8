/*
 * Shows the books written by the same author as a given book, with loading, empty and error
 * states. The book id and flag from the arguments build the view model through its factory. The
 * view model's result subject is observed on the main thread for the life of the view.
 * mStateHelper is assigned in onViewCreated, so retry clicks that use it only work after that
 * point.
 */
package app.sameauthor

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.framework.common.ui.reader_group.sameauthor.SameAuthorAdapter
import app.ui.binding.SameAuthorListBinding
import app.ui.widget.StateHelper
import callbacks.SharedCallback
import com.hotbuku.hotbuku.R
import com.alvozo.app.BaseFragment
import com.alvozo.app.ui.feedback.submit.SubmitItemClickListener
import com.alvozo.app.ui.ranking.RankingCallback
import io.reactivex.internal.operators.observable.ObservableDoOnEach
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.internal.functions.Functions

class SameAuthorListFragment : BaseFragment<SameAuthorListBinding>() {
    lateinit var mStateHelper: StateHelper
    /**
     * The value must be a numeric string, because the view model factory converts it with toInt
     * when the view model is first created.
     */
    private val bookId by lazy { arguments?.getString("book_id") ?: "" }
    private val isGetCurrentBook by lazy { arguments?.getInt("is_get_current_book") ?: 0 }
    val adapter by lazy { io.ktor.client.b_2(5).invoke() as SameAuthorAdapter }

    /**
     * The view model is scoped to this fragment, so the factory arguments only matter the first
     * time it is created.
     */
    val viewModel by lazy {
        ViewModelProvider(
            this,
            SearchResultViewModelFactory(bookId.toInt(), isGetCurrentBook)
        ).get(SearchResultViewModel::class.java)
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): SameAuthorListBinding =
        SameAuthorListBinding.bind(inflater.inflate(R.layout.same_author_list_frag, null, false))

    /**
     * Clearing before super stops result delivery to a destroyed view. clear, unlike dispose,
     * leaves the container usable on the next onViewCreated.
     */
    override fun onDestroyView() {
        disposables.clear()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding!!.toolbar.setTitle(getString(R.string.written_by_same_author))
        binding!!.sameAuthorList.layoutManager = LinearLayoutManager(requireContext())
        binding!!.sameAuthorList.adapter = adapter
        // Binding to viewLifecycleOwner ties the state views to the view, not to the fragment,
        // which may outlive it.
        mStateHelper = StateHelper(binding!!.sameAuthorState).apply {
            bindLifecycle(viewLifecycleOwner)
            setEmptyState(R.drawable.img_list_empty_state, "There is Nothing.")
            setErrorState("Something went wrong", NavigationClickListener(this@SameAuthorListFragment, 1))
        }
        binding!!.sameAuthorList.addOnItemTouchListener(
            SubmitItemClickListener(this@SameAuthorListFragment, 2)
        )
        binding!!.sameAuthorRefresh.setOnRefreshListener(SharedCallback(this@SameAuthorListFragment, 16))
        binding!!.toolbar.setNavigationOnClickListener(
            NavigationClickListener(this@SameAuthorListFragment, 0)
        )
        // Each emission is passed to the callback on the main thread. The error and completion
        // slots of this stage do nothing.
        disposables.addAll(
            ObservableDoOnEach(
                androidx.media3.exoplayer.observableFromSubject(viewModel.resultSubject, viewModel.resultSubject, "hide(...)")
                    .observeOn(AndroidSchedulers.mainThread()),
                SharedCallback(
                    RankingCallback(this@SameAuthorListFragment, 29), 17
                ),
                Functions.emptyConsumer(),
                Functions.EMPTY_ACTION,
                Functions.EMPTY_ACTION
            ).subscribe()
        )
    }
}
