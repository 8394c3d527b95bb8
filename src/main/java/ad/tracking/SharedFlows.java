package ad.tracking;

import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.SharedFlow;
import kotlinx.coroutines.flow.SharedFlowKt;

public abstract class SharedFlows {

    // Each emitter is exposed through a read-only wrapper.
    public static final MutableSharedFlow firstEmitter = SharedFlowKt.MutableSharedFlow(0, 1, BufferOverflow.SUSPEND);
    /**
     * Static fields initialize in declaration order. Each wrapper must stay below its emitter, or
     * the qualified read would see null.
     */
    public static final SharedFlow firstFlow = FlowKt.asSharedFlow(SharedFlows.firstEmitter);
    /**
     * The emitters themselves are public, so code outside this class can emit as well as the
     * wrappers' users.
     */
    public static final MutableSharedFlow secondEmitter = SharedFlowKt.MutableSharedFlow(0, 1, BufferOverflow.SUSPEND);
    public static final SharedFlow secondFlow = FlowKt.asSharedFlow(SharedFlows.secondEmitter);

    /** Each ad load's state as the loaders report it (AdDispatcher.emitEvent): the second emitter, which the splash reads as secondFlow. */
    public static final MutableSharedFlow<app.ads.model.AdLoadState> refreshSignal = SharedFlows.secondEmitter;
    /** A reset of the ad delegates' pending show (the ad state was refreshed). */
    public static final MutableSharedFlow<kotlin.Unit> refreshEmitter = SharedFlowKt.MutableSharedFlow(0, 1, BufferOverflow.DROP_OLDEST);
    public static final SharedFlow<kotlin.Unit> refreshStream = FlowKt.asSharedFlow(SharedFlows.refreshEmitter);
    /** A show to try again: the page, its page id and whether the loading dialog shows. */
    public static final MutableSharedFlow<kotlin.Triple<String, Integer, Boolean>> retryEmitter =
            SharedFlowKt.MutableSharedFlow(0, 1, BufferOverflow.DROP_OLDEST);
    public static final SharedFlow<kotlin.Triple<String, Integer, Boolean>> retryStream = FlowKt.asSharedFlow(SharedFlows.retryEmitter);
}
