/*
 * Builds a Single that yields a chapter for reading, preferring the copy cached as JSON in the
 * book's MMKV chapter store. call looks up the chapter id string and parses it with the Moshi
 * adapter. It then either wraps the cached model in Single.just or falls back to fetchChapter. A
 * fetched value is first handed to a ChapterDetailHandler around a ChapterDetailConsumer and then
 * mapped.
 */
package com.elritix.data;

import app.book.storage.BookCacheStore;
import com.tencent.mmkv.MMKV;
import com.elritix.data.network.model.ChapterDetailModel;
import com.elritix.data.network.model.ChapterDetailModelJsonAdapter;

import java.util.concurrent.Callable;

public final class ChapterDetailCallable implements Callable {
    public final int bookId;
    public final int chapterId;
    public final UserBookRepository owner;
    public final boolean offlineOnly;

    public ChapterDetailCallable(int bookId, int chapterId, UserBookRepository userBookRepository, boolean offlineOnly) {
        this.owner = userBookRepository;
        this.bookId = bookId;
        this.chapterId = chapterId;
        this.offlineOnly = offlineOnly;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() throws Exception {
        io.reactivex.internal.operators.single.e_2 request;
        UserBookRepository repository = this.owner;
        CoreStore coreStore = repository.coreStore;
        BookCacheStore bookCacheStore = (BookCacheStore) coreStore.cache.delegate;
        int bookId = this.bookId;
        MMKV chapterCache = BookCacheStore.chapterCache(bookId);
        // Chapters are stored per book, keyed by the chapter id as a decimal string; for example,
        // chapter 42 is under "42".
        String key = String.valueOf(this.chapterId);
        String cached = chapterCache.decodeString(key);
        ChapterDetailModel chapterDetailModel = null;
        if (cached != null) {
            chapterDetailModel = (ChapterDetailModel) new ChapterDetailModelJsonAdapter(bookCacheStore.getMoshi()).fromJson(cached);
        }
        ChapterDetailConsumer chapterDetailConsumer = new ChapterDetailConsumer(repository, bookId, 1);
        // The chapter is refetched when nothing is cached, or when offlineOnly is set and the
        // cached status is 1. For example, offlineOnly false with status 1 falls through to the
        // content check instead.
        if (chapterDetailModel == null || (this.offlineOnly && chapterDetailModel.status == 1)) {
            request = coreStore.repository.fetchChapter("read", bookId, this.chapterId, false, false);
            return new io.reactivex.internal.operators.single.SingleMap(new io.reactivex.internal.operators.single.SingleDoOnSuccess(request, new LambdaAdapter(new ChapterDetailHandler(chapterDetailConsumer, 0), 14)), new LambdaAdapter(new com.alvozo.app.view.actiondialog.viewmodel.ModelMapper(27), 15));
        }
        // A cached model with null content is not usable on its own, so it falls through to the
        // network path below.
        if (chapterDetailModel.content != null) {
            return new io.reactivex.internal.operators.single.SingleMap(io.reactivex.Single.just(chapterDetailModel), new LambdaAdapter(new com.alvozo.app.view.actiondialog.viewmodel.ModelMapper(29), 13));
        }
        request = coreStore.repository.fetchChapter("read", bookId, this.chapterId, false, false);
        return new io.reactivex.internal.operators.single.SingleMap(new io.reactivex.internal.operators.single.SingleDoOnSuccess(request, new LambdaAdapter(new ChapterDetailHandler(chapterDetailConsumer, 1), 16)), new LambdaAdapter(new com.alvozo.app.view.actiondialog.viewmodel.ModelMapper(28), 17));
    }
}
