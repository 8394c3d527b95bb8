/*
 * Builds a Single of a chapter to display, using the book's MMKV chapter cache when its entry is
 * allowed and complete. Otherwise it calls fetchChapter with the caller's source and isVip. A
 * usable cached model is wrapped in an app.model.ChapterResult via Single.just. Network results
 * are passed to a ConsumerAdapter around ChapterDetailConsumer case 4 and then mapped; the two
 * fetch paths differ only in the case ids given to the adapters and mappers.
 */
package com.elritix.data;

import app.book.storage.BookCacheStore;
import com.tencent.mmkv.MMKV;
import com.elritix.data.network.model.ChapterDetailModel;
import com.elritix.data.network.model.ChapterDetailModelJsonAdapter;

import java.util.concurrent.Callable;

public final class ChapterReadCallable implements Callable {
    public final int bookId;
    public final int chapterId;
    public final UserBookRepository owner;
    public final boolean autoBuy;
    public final boolean isVip;
    public final String source;

    public ChapterReadCallable(UserBookRepository userBookRepository, int bookId, int chapterId, boolean autoBuy, boolean isVip, String source) {
        this.owner = userBookRepository;
        this.bookId = bookId;
        this.chapterId = chapterId;
        this.autoBuy = autoBuy;
        this.isVip = isVip;
        this.source = source;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() throws Exception {
        io.reactivex.internal.operators.single.e_2 request;
        UserBookRepository repository = this.owner;
        CoreStore coreStore = repository.coreStore;
        BookCacheStore bookCacheStore = (BookCacheStore) coreStore.cache.delegate;
        int bookId = this.bookId;
        MMKV chapterCache = BookCacheStore.chapterCache(bookId);
        String key = String.valueOf(this.chapterId);
        String cached = chapterCache.decodeString(key);
        ChapterDetailModel chapterDetailModel = null;
        if (cached != null) {
            chapterDetailModel = (ChapterDetailModel) new ChapterDetailModelJsonAdapter(bookCacheStore.getMoshi()).fromJson(cached);
        }
        ChapterDetailConsumer chapterDetailConsumer = new ChapterDetailConsumer(repository, bookId, 4);
        if (chapterDetailModel != null) {
            int status = chapterDetailModel.status;
            // With autoBuy set, a status 1 cache entry is always bypassed; for example, autoBuy
            // true with status 1 goes straight to the fetch at the end.
            if (!this.autoBuy || status != 1) {
                // A cached chapter with status 1 is only used when the store allows it.
                if (status != 1 || coreStore.allowLockedCache) {
                    // A permitted entry whose content is null is refetched through the same
                    // consumer chain.
                    if (chapterDetailModel.content == null) {
                        request = coreStore.repository.fetchChapter(this.source, bookId, this.chapterId, this.isVip, true);
                        return new io.reactivex.internal.operators.single.e_2(new io.reactivex.internal.operators.single.d(request, new ConsumerAdapter(chapterDetailConsumer, 0), 1), new LambdaAdapter(new com.alvozo.app.view.actiondialog.viewmodel.ModelMapper(22), 5), 2);
                    }
                    // A cached chapter with content returns here without any request when its
                    // status is not 1, or when it is 1 with allowLockedCache set and autoBuy off.
                    return io.reactivex.Single.just(new app.model.ChapterResult(true, 0, "", com.facebook.appevents.i_2.a0(chapterDetailModel), null, false, 0, null, 0));
                }
            }
        }
        request = coreStore.repository.fetchChapter(this.source, bookId, this.chapterId, this.isVip, true);
        return new io.reactivex.internal.operators.single.e_2(new io.reactivex.internal.operators.single.d(request, new ConsumerAdapter(chapterDetailConsumer, 1), 1), new LambdaAdapter(new com.alvozo.app.view.actiondialog.viewmodel.ModelMapper(21), 4), 2);
    }
}
