/*
 * Binds a UserBookRepository to one of four history operations chosen by kind. Kind 0
 * (fetchReadLog) and any kind above 2 (runAndReturnUnit) cast the argument to Message. Kind 1
 * (runCleanup) and kind 2 (removeByIds) cast it to a raw Set. WorkerLambda later casts its
 * delegate to this type for kinds 2 and 5 of accept and for apply.
 */
package group.deny.app.data.worker;

import app.model.Message;

import com.elritix.data.UserBookRepository;

import java.util.Set;

import functions.Callback2;

public final class RepositoryCall implements Callback2 {
    public final int kind;
    public final UserBookRepository repository;

    public RepositoryCall(int kind, UserBookRepository repository) {
        this.kind = kind;
        this.repository = repository;
    }

    @Override
    public final Object invoke(Object obj) {
        // Negative kinds also reach the default branch, so they act like kind 3.
        switch (this.kind) {
            case 0:
                return BookHistoryPullWorker$doWork$2.fetchReadLog(repository, (Message) obj);
            case 1:
                return BookHistoryPullWorker$doWork$2.runCleanup(repository, (Set) obj);
            case 2:
                return BookHistoryPullWorker$doWork$2.removeByIds(repository, (Set) obj);
            default:
                return BookHistoryPushWorker$doWork$2.runAndReturnUnit(repository, (Message) obj);
        }
    }
}
