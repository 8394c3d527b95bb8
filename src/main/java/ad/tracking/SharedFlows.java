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
}
