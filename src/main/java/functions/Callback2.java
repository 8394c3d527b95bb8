package functions;

/** Kotlin's Function1 under the name the code gives it; implementers and callers use its own method. */
public interface Callback2 extends kotlin.jvm.functions.Function1<Object, Object> {
    /** The mission cards call it as a click listener: the same as invoke. */
    default Object onClick(Object view) {
        return invoke(view);
    }
}
