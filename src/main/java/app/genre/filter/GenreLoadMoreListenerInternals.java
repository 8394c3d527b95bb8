package app.genre.filter;

import androidx.compose.runtime.f1_2;
import androidx.media3.exoplayer.x_2;
import androidx.recyclerview.widget.RecyclerView;
import app.framework.common.ui.reader_group.ReaderGroupDelegate;
import kotlin.Pair;
import requests.GenreRequests;

import com.alvozo.app.ui.home.model_helpers.LoadMoreRecyclerViewScrollListener;

/**
 * GenreLoadMoreListener's fragment form (the genre page's own request through requests.GenreRequests
 * and ResultHandler): only FragmentLazyFactory's kind 1 builds it, and nothing builds that factory;
 * the genre page uses the listener form. Moved verbatim; this file stays out of the build.
 */
public final class GenreLoadMoreListenerInternals extends LoadMoreRecyclerViewScrollListener {

    public final GenreMoreFragment fragment;

    public GenreLoadMoreListenerInternals(GenreMoreFragment fragment, RecyclerView.LayoutManager lm) {
        super(lm);

        this.fragment = fragment;
    }

    @Override
    public final void fetchMoreData() {
        // Marks loading and shows the load-more footer before the request is built.
        setIsLoadMore(true);
        fragment.getLoadMoreController().showLoadMore();
        final ReaderGroupViewModel vm = fragment.getViewModel();

        Pair startCursor = vm.startCursor;
        Pair endCursor = vm.endCursor;
        // Either cursor may be null; only the first element of each pair is passed, as an Integer.
        io.reactivex.internal.operators.single.SingleMap request = GenreRequests.fetchObs(vm.repository, vm.pageIndex, vm.groupId, null, null,
                startCursor == null ? null : (Integer) startCursor.getFirst(),
                endCursor == null ? null : (Integer) endCursor.getFirst(), 96);
        ReaderGroupDelegate mapper = new ReaderGroupDelegate(new f1_2(22), 15);
        io.reactivex.internal.operators.single.SingleMap mapped =
                new io.reactivex.internal.operators.single.SingleMap(request, mapper);
        io.reactivex.internal.operators.single.SingleOnErrorReturn handled =
                new io.reactivex.internal.operators.single.SingleOnErrorReturn(mapped, new x_2(15), null);
        // Handler 0 pushes the result to itemsSubject and advances pageIndex.
        ReaderGroupDelegate onResult = new ReaderGroupDelegate(new ResultHandler(vm, 0), 16);
        io.reactivex.disposables.Disposable subscription =
                new io.reactivex.internal.operators.single.SingleDoOnSuccess(handled, onResult).subscribe();
        // Keep the subscription so the view model can dispose it.
        vm.disposables.add(subscription);
    }
}
