/*
 * Acts as an RxJava BiFunction over two Message values. Kind 0 hands the pair to
 * BookHistoryPullWorker$doWork$2.selectSecondItem, and any other kind hands it to
 * BookHistoryPushWorker$doWork$2.pickSecond, returning that helper's value.
 */
package group.deny.app.data.worker;

import app.model.Message;

public final class PairCombiner implements io.reactivex.functions.BiFunction<Object, Object, Object> {
    public final int kind;

    public PairCombiner(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object apply(Object obj, Object obj2) {
        int kind = this.kind;
        Message first = (Message) obj;
        Message second = (Message) obj2;
        switch (kind) {
            case 0:
                return BookHistoryPullWorker$doWork$2.selectSecondItem(first, second);
            default:
                return BookHistoryPushWorker$doWork$2.pickSecond(first, second);
        }
    }
}
