package functions;

/** RxJava's Function3 under the name the code gives it; implementers and callers use its own method. */
public interface ValueTriFunction extends io.reactivex.functions.Function3<Object, Object, Object, Object> {
}
