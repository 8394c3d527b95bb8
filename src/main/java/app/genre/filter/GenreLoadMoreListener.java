package app.genre.filter;

import androidx.compose.runtime.f1_2;
import androidx.media3.exoplayer.x_2;
import androidx.recyclerview.widget.n1_2;

import app.framework.common.ui.reader_group.ReaderGroupDelegate;

import com.alvozo.app.ui.home.model_helpers.LoadMoreRecyclerViewScrollListener;

import kotlin.Pair;

import requests.GenreRequests;

public final class GenreLoadMoreListener extends LoadMoreRecyclerViewScrollListener {

    /** What the genre page does when more is wanted: the next page of books, or more cards. */
    public interface LoadMoreListener {
        void onLoadMorePage();

        void onLoadMoreCard();
    }

    public final GenreMoreFragment fragment;

    private final LoadMoreListener listener;

    public GenreLoadMoreListener(GenreMoreFragment fragment, n1_2 lm) {
        super(lm);

        this.fragment = fragment;
        this.listener = null;
    }

    /** The genre page's form: the list's own layout manager is read at scroll time, and [listener] asks for the page. */
    public GenreLoadMoreListener(LoadMoreListener listener) {
        super(null);
        this.fragment = null;
        this.listener = listener;
    }

    @Override
    public final void fetchMoreData() {
        if (listener != null) {
            listener.onLoadMorePage();
            return;
        }
        // Marks loading and shows the load-more footer before the request is built.
        setIsLoadMore(true);
        fragment.getLoadMoreController().showLoadMore();
        final ReaderGroupViewModel vm = fragment.getViewModel();

        Pair startCursor = vm.startCursor;
        Pair endCursor = vm.endCursor;
        // Either cursor may be null; only the first element of each pair is passed, as an Integer.
        io.reactivex.internal.operators.single.e_2 request = GenreRequests.fetchObs(vm.repository, vm.pageIndex, vm.groupId, null, null,
                startCursor == null ? null : (Integer) startCursor.getFirst(),
                endCursor == null ? null : (Integer) endCursor.getFirst(), 96);
        ReaderGroupDelegate mapper = new ReaderGroupDelegate(new f1_2(22), 15);
        io.reactivex.internal.operators.single.e_2 mapped =
                new io.reactivex.internal.operators.single.e_2(request, mapper, 2);
        io.reactivex.internal.operators.single.SingleOnErrorReturn handled =
                new io.reactivex.internal.operators.single.SingleOnErrorReturn(mapped, new x_2(15), null);
        // Handler 0 pushes the result to itemsSubject and advances pageIndex.
        ReaderGroupDelegate onResult = new ReaderGroupDelegate(new ResultHandler(vm, 0), 16);
        io.reactivex.disposables.Disposable subscription =
                new io.reactivex.internal.operators.single.d(handled, onResult, 1).subscribe();
        // Keep the subscription so the view model can dispose it.
        vm.disposables.add(subscription);
    }
}
