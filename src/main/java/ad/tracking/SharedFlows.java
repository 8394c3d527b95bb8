package ad.tracking;

import kotlinx.coroutines.flow.l_2;
import kotlinx.coroutines.flow.m2_2;
import kotlinx.coroutines.flow.s2_2;

public abstract class SharedFlows {

    // Each emitter is exposed through a read-only wrapper.
    public static final s2_2 firstEmitter = l_2.b(0, 1, null, 4);
    /**
     * Static fields initialize in declaration order. Each wrapper must stay below its emitter, or
     * the qualified read would see null.
     */
    public static final m2_2 firstFlow = new m2_2(SharedFlows.firstEmitter);
    /**
     * The emitters themselves are public, so code outside this class can emit as well as the
     * wrappers' users.
     */
    public static final s2_2 secondEmitter = l_2.b(0, 1, null, 4);
    public static final m2_2 secondFlow = new m2_2(SharedFlows.secondEmitter);
}
