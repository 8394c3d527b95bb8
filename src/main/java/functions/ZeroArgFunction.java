package functions;

/** Kotlin's Function0 under the name the code gives it; implementers and callers use its own method. */
public interface ZeroArgFunction extends kotlin.jvm.functions.Function0<Object> {
    /** The end page's name for a call of this function. */
    default Object execute() {
        return invoke();
    }
}
