/*
 * Returns one of two api calls chosen by caseId. Case 0 reads daily reading-time rows from Room,
 * adds the seconds stored under 0 to those stored under bookId, and reports the sum with
 * reportReadingDuration. Any other case requests the exit-reader recommendation for bookId and
 * userId and maps it through an error check and a CacheState mapper.
 */
package com.elritix.data;

import com.elritix.data.database.AppDatabase;
import com.elritix.data.network.model.ExitReaderRecommendModel;

import java.util.concurrent.Callable;

public final class ExitRecommendCallable implements Callable {
    public final int caseId;
    public final UserBookRepository repository;
    public final int bookId;
    public final int userId;

    public ExitRecommendCallable(UserBookRepository userBookRepository, int bookId, int userId, int caseId) {
        this.caseId = caseId;
        this.repository = userBookRepository;
        this.bookId = bookId;
        this.userId = userId;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        int caseId = this.caseId;
        int userId = this.userId;
        int bookId = this.bookId;
        UserBookRepository repository = this.repository;
        switch (caseId) {
            case 0:
                CoreStore coreStore = repository.coreStore;
                app.book.query.DailyReadTimeDao readLogDao = ((AppDatabase) coreStore.database.holder.getDatabase()).dailyReadTimeDao();
                app.book.model.DailyReadTime overallLog = readLogDao.getByDay(userId, 0);
                int previous = overallLog != null ? overallLog.readSeconds : 0;
                app.book.model.DailyReadTime bookLog = readLogDao.getByDay(userId, bookId);
                if (bookLog == null) {
                    // A missing book row is replaced by a zero-second row so the sum still works;
                    // for example, 120 seconds under 0 and no book row report 120.
                    bookLog = new app.book.model.DailyReadTime(bookId, userId, 0, 0);
                }
                // The copy carries the sum; for example, 120 seconds under 0 plus 30 under bookId
                // gives 150.
                int total = bookLog.copy(bookLog.getDate(), bookLog.getUserId(), bookLog.readSeconds + previous, bookLog.validSeconds).readSeconds;
                return coreStore.repository.api.reportReadingDuration(total);
            default:
                io.reactivex.Single<ExitReaderRecommendModel> call = repository.coreStore.repository.api.getExitReaderRecommend(bookId, userId);
                Object lazyValue = app.rxsupport.KeyedFlowCache.INSTANCE.getLazyValue();
                app.net.http.MapCallback responseCheck = androidx.media3.exoplayer.f_2.newEmptyCollection(call, call, "it");
                return new io.reactivex.internal.operators.single.SingleMap(new io.reactivex.internal.operators.single.SingleResumeNext(call, new app.comment.model.FunctionAdapter(responseCheck, 7)), new OperatorAdapter(new CacheState(20), 16));
        }
    }
}
