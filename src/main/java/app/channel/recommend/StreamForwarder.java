/*
 * Feeds each LoadResult into one of two subjects on the target view model and returns Unit. Kind 0
 * goes to loadMoreSubject, and any other kind goes to stateSubject.
 */
package app.channel.recommend;

import app.net.mime.LoadResult;

import kotlin.Unit;

import functions.Callback2;

public final class StreamForwarder implements Callback2 {
    public final int kind;
    public final ChannelRecommendViewModel target;

    public StreamForwarder(ChannelRecommendViewModel target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    private Unit forwardLoadMore(LoadResult loadResult) {
        this.target.loadMoreSubject.onNext(loadResult);
        return Unit.INSTANCE;
    }

    /**
     * The cast happens before forwarding, so a non-LoadResult argument throws ClassCastException
     * and neither subject receives anything.
     */
    @Override
    public final Object invoke(Object obj) {
        Object result;
        switch (this.kind) {
            case 0:
                result = forwardLoadMore((LoadResult) obj);
                break;
            default:
                result = forwardState((LoadResult) obj);
                break;
        }
        return result;
    }

    private Unit forwardState(LoadResult loadResult) {
        this.target.stateSubject.onNext(loadResult);
        return Unit.INSTANCE;
    }
}
