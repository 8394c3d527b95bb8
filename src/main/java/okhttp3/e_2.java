/*
 * Sink wrapper whose close marks the flag a on cacheState under the cache's monitor. It then
 * closes the wrapped sink and calls b on cacheState's field b.
 */
package okhttp3;

public final class e_2 extends okio.o {
    public final f_2 b;
    public final androidx.compose.foundation.lazy.p c;

    public e_2(f_2 cache, androidx.compose.foundation.lazy.p cacheState, okio.g0_2 byteSink) {
        super(byteSink);
        this.b = cache;
        this.c = cacheState;
    }

    @Override
    public final void close() {
        f_2 cache = this.b;
        androidx.compose.foundation.lazy.p cacheState = this.c;
        // Only the first close takes effect.
        synchronized (cache) {
            // The check and set share the cache's monitor, so concurrent callers cannot both pass;
            // the closing calls below run after the monitor is released.
            if (cacheState.a) {
                return;
            }
            cacheState.a = true;
        }
        super.close();
        ((okhttp3.internal.cache.c) c.b).b();
    }
}
