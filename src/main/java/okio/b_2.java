/*
 * Background thread that loops, taking entries from CodecRouter.takeNextTimeout while holding the
 * lock e_2.h. It returns once the entry taken is the object e_2.l, setting that field to null
 * first.
 */
package okio;

import app.media2.CodecRouter;

import java.util.concurrent.locks.ReentrantLock;

public final class b_2 extends Thread {
    public b_2(String thread) {
        super(thread);
    }

    @Override
    public final void run() {
        while (true){
            // An InterruptedException from the body is swallowed and the loop starts again.
            try {
                ReentrantLock lock = e_2.h;
                lock.lock();
                e_2 timedOut;
                try {
                    timedOut = CodecRouter.takeNextTimeout();
                    // Stops once the returned entry is the shared e_2.l one.
                    if (timedOut == e_2.l) {
                        e_2.l = null;
                        return;
                    }
                } finally {
                    lock.unlock();
                }
                // j runs after the lock is released; a null entry skips it and the loop takes
                // again.
                if (timedOut != null) {
                    timedOut.j();
                }
            } catch (InterruptedException ignored) {}
        }
    }
}
