/*
 * Closeable, flushable sink whose close and flush declare no checked exceptions.
 */
package okio;

import java.io.Closeable;
import java.io.Flushable;

public interface g0_2 extends Closeable, Flushable {
    @Override
    void close();

    @Override
    void flush();

    k0_2 timeout();

    void r(g_2 buffer, long byteCount);
}
