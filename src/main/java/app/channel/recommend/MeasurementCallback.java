/*
 * One class stands in for several single-method callbacks, with the int type set at construction
 * picking each method's branch. apply casts its argument to Throwable and wraps the code and
 * description that f_2 returns for it in an ErrorState inside a LoadResult. accept and invoke only
 * cast their argument, and invoke also dereferences it. onEvent and onFailure do nothing. Two
 * static helpers cast an object to MeasurementManager and return that class.
 */
package app.channel.recommend;

import android.adservices.measurement.MeasurementManager;

import com.google.android.gms.tasks.OnFailureListener;

import ad.pool.AdError2;

import androidx.media3.exoplayer.f_2;

import app.net.mime.ErrorState;
import app.net.mime.LoadResult;

import ce.Event;
import ce.EventCallback;

import d3.ListenerAction;

import functions.ValueConsumer;
import functions.ValueFunction;

import j3.Listener;

import java.util.List;

import kotlin.Pair;

import functions.Callback2;

public final class MeasurementCallback
        implements ValueFunction, EventCallback, ValueConsumer, OnFailureListener, ListenerAction {
    public final int type;

    public MeasurementCallback(int type) {
        this.type = type;
    }

    /**
     * A non-MeasurementManager argument throws ClassCastException. A null argument is returned as
     * null.
     */
    public static MeasurementManager asMeasurementManager(Object obj) {
        return (MeasurementManager) obj;
    }

    public static Class measurementManagerClass() {
        return MeasurementManager.class;
    }

    /**
     * Type 5 expects a Pair, types 6 and 7 a List, and any other type an AdError2. A wrong type
     * throws ClassCastException, but null passes every cast without error.
     */
    @Override
    public void accept(Object obj) {
        // Each branch only checks the type of the argument.
        switch (this.type) {
            case 5:
                {
                    Pair pair = (Pair) obj;
                    return;
                }
            case 6:
                {
                    List list = (List) obj;
                    return;
                }
            case 7:
                {
                    List list = (List) obj;
                    return;
                }
            default:
                {
                    AdError2 adError = (AdError2) obj;
                    return;
                }
        }
    }

    /**
     * The Throwable cast comes before the switch, so a non-Throwable argument fails for every
     * type. Cases 0, 1, 3 and the default all run the same steps: the code from errorCodeChecked
     * with the tag "it", the description under "desc", and a LoadResult whose second argument is
     * null.
     */
    @Override
    public Object apply(Object obj) {
        int kind = this.type;
        Throwable error = (Throwable) obj;
        switch (kind) {
            case 0:
                {
                    int code = f_2.errorCodeChecked(error, "it", error);
                    String description = f_2.getErrorDescription("desc", error);
                    return new LoadResult(new ErrorState(code, description), null);
                }
            case 1:
                {
                    int code = f_2.errorCodeChecked(error, "it", error);
                    String description = f_2.getErrorDescription("desc", error);
                    return new LoadResult(new ErrorState(code, description), null);
                }
            case 3:
                {
                    int code = f_2.errorCodeChecked(error, "it", error);
                    String description = f_2.getErrorDescription("desc", error);
                    return new LoadResult(new ErrorState(code, description), null);
                }
            default:
                {
                    int code = f_2.errorCodeChecked(error, "it", error);
                    String description = f_2.getErrorDescription("desc", error);
                    return new LoadResult(new ErrorState(code, description), null);
                }
        }
    }

    /**
     * No-op for every type value.
     */
    @Override
    public void onEvent(Event event) {
    }

    /**
     * Every case, 14 through 28 and the default, casts the argument to Listener and calls
     * getClass. The only effects are a ClassCastException for a non-Listener and a
     * NullPointerException for null.
     */
    @Override
    public void invoke(Object obj) {
        int kind = this.type;
        Listener listener = (Listener) obj;
        switch (kind) {
            case 14:
                {
                    listener.getClass();
                    return;
                }
            case 15:
                {
                    listener.getClass();
                    return;
                }
            case 16:
                {
                    listener.getClass();
                    return;
                }
            case 17:
                {
                    listener.getClass();
                    return;
                }
            case 18:
                {
                    listener.getClass();
                    return;
                }
            case 19:
                {
                    listener.getClass();
                    return;
                }
            case 20:
                {
                    listener.getClass();
                    return;
                }
            case 21:
                {
                    listener.getClass();
                    return;
                }
            case 22:
                {
                    listener.getClass();
                    return;
                }
            case 23:
                {
                    listener.getClass();
                    return;
                }
            case 24:
                {
                    listener.getClass();
                    return;
                }
            case 25:
                {
                    listener.getClass();
                    return;
                }
            case 26:
                {
                    listener.getClass();
                    return;
                }
            case 27:
                {
                    listener.getClass();
                    return;
                }
            case 28:
                {
                    listener.getClass();
                    return;
                }
            default:
                {
                    listener.getClass();
                    return;
                }
        }
    }

    /**
     * The exception is ignored for every type value.
     */
    @Override
    public void onFailure(Exception exc) {
    }

    /**
     * Only type is kept, so an instance built here behaves the same as one built with the
     * one-argument constructor.
     */
    public MeasurementCallback(Callback2 callback, int type) {
        this.type = type;
    }
}
