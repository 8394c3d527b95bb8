package functions;

/**
 * RxJava's Consumer under the name the code gives it; implementers and callers use its own method,
 * which throws no checked exception (DispatchRunnable calls it outside a try).
 */
public interface ValueConsumer extends io.reactivex.functions.Consumer<Object> {
    @Override
    void accept(Object value);
}
