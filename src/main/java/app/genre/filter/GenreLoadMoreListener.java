package app.genre.filter;

import com.alvozo.app.ui.home.model_helpers.LoadMoreRecyclerViewScrollListener;

public final class GenreLoadMoreListener extends LoadMoreRecyclerViewScrollListener {

    /** What the genre page does when more is wanted: the next page of books, or more cards. */
    public interface LoadMoreListener {
        void onLoadMorePage();

        void onLoadMoreCard();
    }

    private final LoadMoreListener listener;

    /**
     * The genre page's form: the list's own layout manager is read at scroll time, and [listener]
     * asks for the page. (The fragment form nothing builds is in GenreLoadMoreListenerInternals.java,
     * out of the build.)
     */
    public GenreLoadMoreListener(LoadMoreListener listener) {
        super(null);
        this.listener = listener;
    }

    @Override
    public final void fetchMoreData() {
        if (listener != null) {
            listener.onLoadMorePage();
        }
    }
}
