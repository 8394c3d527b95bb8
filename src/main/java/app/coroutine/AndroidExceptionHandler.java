/*
 * Coroutine exception handler for Android. On API 26 and 27 it passes an uncaught coroutine
 * exception to the handler returned by Thread's static getUncaughtExceptionPreHandler method,
 * which it finds by reflection. The Method is looked up on the first such call and cached in
 * _preHandler, so later calls skip the reflection. On any other API level handleException does
 * nothing.
 */
package app.coroutine;

import android.os.Build;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineExceptionHandler;

import org.jetbrains.annotations.Nullable;

public final class AndroidExceptionHandler extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {

    @Nullable
    private volatile Object _preHandler = this;

    @Override
    public final void handleException(CoroutineContext context, Throwable exception) {
        final int sdk = Build.VERSION.SDK_INT;
        // The pre-handler is only looked up and called on API 26 and 27
        if (26 <= sdk && sdk < 28) {
            final Thread.UncaughtExceptionHandler x = null;
            final Object preHandler = this._preHandler;
            final Method m;
            if (preHandler != this) {
                m = ((Method) preHandler);
            } else {
                Method m1;
                try {
                    m1 = Thread.class.getDeclaredMethod("getUncaughtExceptionPreHandler");
                    // A method that is not both public and static counts as absent, because it is
                    // invoked below with a null receiver.
                    if (!Modifier.isPublic(m1.getModifiers()) || !Modifier.isStatic(m1.getModifiers())) {
                        m1 = null;
                    }
                } catch (Throwable ignored) {
                    m1 = null;
                }
                // Caches the result, null included, before the method is used.
                this._preHandler = m = m1;
            }

            // Exceptions thrown by the invoked method are caught and treated as no pre-handler.
            Object invoke;
            try {
                // The receiver is null because the method is static. When no method was found, the
                // result is null.
                invoke = m != null ? m.invoke(null) : null;
            } catch (IllegalAccessException | InvocationTargetException ignored) {
                invoke = null;
            }
            // A result that is null or not an UncaughtExceptionHandler leaves handler null, and
            // the exception is not passed on.
            final Thread.UncaughtExceptionHandler handler = invoke instanceof Thread.UncaughtExceptionHandler ? ((Thread.UncaughtExceptionHandler) invoke) : x;
            if (handler != null) // try delegate to preHandler if we have one
                handler.uncaughtException(Thread.currentThread(), exception);
        }
    }

    public AndroidExceptionHandler() {
        // Registers under CoroutineExceptionHandler.Key, so a coroutine context holding this
        // element returns it when looked up by that key.
        super(CoroutineExceptionHandler.Key);
    }
}
