/*
 * Closeable source: read takes a g_2 sink and a byte count and returns a long.
 */
package okio;

import java.io.Closeable;

public interface i0_2 extends Closeable {
    long read(g_2 sink, long byteCount);

    k0_2 timeout();
}
