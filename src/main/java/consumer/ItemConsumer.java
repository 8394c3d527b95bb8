package consumer;

/** RxJava's Consumer under the name the code gives it; implementers use its own method. */
public interface ItemConsumer extends io.reactivex.functions.Consumer<Object> {
}
