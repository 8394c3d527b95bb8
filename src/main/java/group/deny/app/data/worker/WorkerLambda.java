/*
 * One object fills three roles for background workers. accept passes a value to a helper chosen by
 * kind, apply maps it through a BookHistoryPullWorker$doWork$2 helper, and test filters it with
 * passesFilter. Each branch casts the delegate to a fixed type: WorkOutputCallback,
 * RepositoryCall, ChapterDownloadCallback, ChapterDetailCallback, WorkerMapper or
 * SplashInitializer. So the kind given at construction must match both the method that will be
 * called and the delegate's real class, or the cast throws ClassCastException.
 */
package group.deny.app.data.worker;

import functions.ValueConsumer;
import functions.ValueFunction;
import io.reactivex.functions.Predicate;
import functions.Callback2;

// Routes consumer, function and predicate calls to the worker lambda chosen by kind.
public final class WorkerLambda implements ValueConsumer, Predicate<Object>, ValueFunction {
    public final int kind;
    public final Callback2 delegate;

    public WorkerLambda(Callback2 delegate, int kind) {
        this.kind = kind;
        this.delegate = delegate;
    }

    @Override
    public final void accept(Object obj) {
        // Kinds with no case here, such as 1, 3 and 4, fall to the default branch and, like kind
        // 12, invoke the delegate directly as a WorkOutputCallback.
        switch (this.kind) {
            case 0:
                AsyncUserPreferenceWorker$doWork$2.resumeContinuation((WorkOutputCallback) delegate, obj);
                return;
            case 2:
                BookHistoryPullWorker$doWork$2.acceptValue((RepositoryCall) delegate, obj);
                return;
            case 5:
                BookHistoryPushWorker$doWork$2.acceptValue((RepositoryCall) delegate, obj);
                return;
            case 6:
                DownloadBookWorker$doWork$2.accept((ChapterDownloadCallback) delegate, obj);
                return;
            case 7:
                DownloadChaptersWorker$doWork$2.accept((ChapterDownloadCallback) delegate, obj);
                return;
            case 8:
                DownloadChaptersWorkerNovelCat$doWork$2.accept((ChapterDetailCallback) delegate, obj);
                return;
            case 9:
                ReaderRewardSwitchWorker$doWork$2.forwardResult((WorkerMapper) delegate, obj);
                return;
            case 10:
                SplashActWorker$doWork$2.consumeSuccess((SplashInitializer) delegate, obj);
                return;
            case 11:
                UuidLoginWorker$doWork$2.acceptValue((WorkerMapper) delegate, obj);
                return;
            case 12:
                ((WorkOutputCallback) delegate).invoke(obj);
                return;
            default:
                ((WorkOutputCallback) delegate).invoke(obj);
                return;
        }
    }

    @Override
    public final Object apply(Object obj) {
        // Only kind 1 takes applyFunction; every other kind goes to mapToSingle, and both cast the
        // delegate to RepositoryCall.
        switch (this.kind) {
            case 1:
                return BookHistoryPullWorker$doWork$2.applyFunction((RepositoryCall) delegate, obj);
            default:
                return BookHistoryPullWorker$doWork$2.mapToSingle((RepositoryCall) delegate, obj);
        }
    }

    @Override
    public final boolean test(Object obj) {
        // test ignores kind entirely, so any instance used as a Predicate must hold a
        // WorkerMapper.
        return BookHistoryPullWorker$doWork$2.passesFilter((WorkerMapper) delegate, obj);
    }
}
