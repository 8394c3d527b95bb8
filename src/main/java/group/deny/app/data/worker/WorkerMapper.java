/*
 * Maps one value through a worker helper chosen by kind. Kind 0 passes a Set to isNotEmpty, kind 1
 * passes a ReaderWelfareCenter to saveSwitches, and any other kind passes a User to
 * reportAnalytics. WorkerLambda.test relies on a delegate of this type.
 */
package group.deny.app.data.worker;

import java.util.Set;

import app.model.ReaderWelfareCenter;
import app.model.User;
import functions.Callback2;

public final class WorkerMapper implements Callback2 {
    public final int kind;

    public WorkerMapper(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                return BookHistoryPullWorker$doWork$2.isNotEmpty((Set) obj);
            case 1:
                return ReaderRewardSwitchWorker$doWork$2.saveSwitches((ReaderWelfareCenter) obj);
            default:
                return UuidLoginWorker$doWork$2.reportAnalytics((User) obj);
        }
    }
}
