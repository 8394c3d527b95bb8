package functions;

/** RxJava's Consumer under the name the code gives it; implementers and callers use its own method. */
public interface ValueConsumer extends io.reactivex.functions.Consumer<Object> {
}
