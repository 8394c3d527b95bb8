/*
 * Produces a Single for one of two lookups chosen by caseId: case 0 returns a book's chapter
 * catalog, and any other value returns the book's detail entity. Each branch first checks local
 * storage, either the catalog cache or the Room bookDao row. It builds a network chain through the
 * api only when that data is missing, stale or forceRefresh is set. Network results pass through
 * an error check, a success or mapping step, and a final map before reaching the subscriber.
 */
package com.elritix.data;

import com.elritix.data.database.AppDatabase;
import com.elritix.data.network.model.BookModel;
import com.elritix.data.network.model.SimpleBookCatalogModel;
import com.elritix.data.network.model.SimpleChapterModel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.collections.EmptyList;
import app.book.model.BookEntity;

public final class ChapterListCallable implements Callable {
    public final int caseId;
    public final boolean forceRefresh;
    public final int bookId;
    public final UserBookRepository repository;

    public ChapterListCallable(int bookId, int caseId, UserBookRepository userBookRepository, boolean forceRefresh) {
        this.caseId = caseId;
        this.forceRefresh = forceRefresh;
        this.bookId = bookId;
        this.repository = userBookRepository;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        int caseId = this.caseId;
        boolean forceRefresh = this.forceRefresh;
        int bookId = this.bookId;
        UserBookRepository repository = this.repository;
        switch (caseId) {
            case 0:
                CoreStore coreStore = repository.coreStore;
                List loadCatalog = coreStore.cache.loadCatalog(bookId);
                // A null catalog becomes an empty list, so the isEmpty check below treats it as a
                // cache miss.
                if (loadCatalog == null) {
                    loadCatalog = EmptyList.INSTANCE;
                }
                // The cached catalog is used unless it is empty or a refresh is forced.
                if (forceRefresh || loadCatalog.isEmpty()) {
                    io.reactivex.Single<SimpleBookCatalogModel> catalogCall = coreStore.repository.api.getCatalog(bookId, 0, null);
                    Object lazyValue = app.rxsupport.KeyedFlowCache.INSTANCE.getLazyValue();
                    app.net.http.MapCallback responseCheck = androidx.media3.exoplayer.f_2.newEmptyCollection(catalogCall, catalogCall, "it");
                    // The inner SingleResumeNext handles call errors through responseCheck. The
                    // success value then goes to ChapterDetailConsumer case 2 and is mapped with
                    // bookId. The outer SingleResumeNext hands any remaining error to an adapter
                    // built with the cached catalog and bookId.
                    return new io.reactivex.internal.operators.single.SingleResumeNext(new io.reactivex.internal.operators.single.SingleMap(new io.reactivex.internal.operators.single.SingleDoOnSuccess(new io.reactivex.internal.operators.single.SingleResumeNext(catalogCall, new app.comment.model.FunctionAdapter(responseCheck, 7)), new LambdaAdapter(new ChapterDetailConsumer(repository, bookId, 2), 28)), new LambdaAdapter(new app.framework.common.ui.reader_group.CaseDispatchFunction(bookId, 13), 29)), new OperatorAdapter(new androidx.compose.runtime.snapshots.t_2(loadCatalog, bookId, 7), 0));
                }
                Iterable iterable = (Iterable) loadCatalog;
                ArrayList arrayList = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(iterable, 10));
                Iterator it = iterable.iterator();
                while (it.hasNext()) {
                    // Each cached SimpleChapterModel is converted together with bookId, keeping
                    // the cache order.
                    arrayList.add(com.facebook.appevents.i_2.P((SimpleChapterModel) it.next(), bookId));
                }
                return io.reactivex.Single.just(arrayList);
            default:
                CoreStore coreStore2 = repository.coreStore;
                BookEntity findBook = ((AppDatabase) coreStore2.database.holder.getDatabase()).bookDao().findBook(bookId);
                // Cached book details are reused for up to 30 minutes.
                if (findBook == null || System.currentTimeMillis() - (findBook.cachedAt * 1000L) > 1800000L || forceRefresh || findBook.outdated) {
                    io.reactivex.Single<BookModel> bookCall = coreStore2.repository.api.getBook(bookId);
                    Object lazyValue = app.rxsupport.KeyedFlowCache.INSTANCE.getLazyValue();
                    app.net.http.MapCallback responseCheck = androidx.media3.exoplayer.f_2.newEmptyCollection(bookCall, bookCall, "it");
                    // The fetched BookModel passes an error check, then a map built with the
                    // repository, then a fallback built with the possibly null cached entity, and
                    // finally a CacheState map.
                    return new io.reactivex.internal.operators.single.SingleMap(new io.reactivex.internal.operators.single.SingleResumeNext(new io.reactivex.internal.operators.single.SingleMap(new io.reactivex.internal.operators.single.SingleResumeNext(bookCall, new app.comment.model.FunctionAdapter(responseCheck, 7)), new OperatorAdapter(new NotificationHeaderModel(0, repository), 9)), new OperatorAdapter(new BookDetailPresenter(findBook, 0), 10)), new OperatorAdapter(new CacheState(17), 11));
                }
                return new io.reactivex.internal.operators.single.SingleMap(io.reactivex.Single.just(findBook), new OperatorAdapter(new CacheState(18), 12));
        }
    }
}
