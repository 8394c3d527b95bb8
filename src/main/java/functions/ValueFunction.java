package functions;

/** RxJava's Function under the name the code gives it; implementers and callers use its own method. */
public interface ValueFunction extends io.reactivex.functions.Function<Object, Object> {
}
