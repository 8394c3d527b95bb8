package functions;

/** RxJava's BiFunction under the name the code gives it; implementers and callers use its own method. */
public interface ValueBiFunction extends io.reactivex.functions.BiFunction<Object, Object, Object> {
}
