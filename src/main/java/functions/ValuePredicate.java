package functions;

/** RxJava's Predicate under the name the code gives it; implementers and callers use its own method. */
public interface ValuePredicate extends io.reactivex.functions.Predicate<Object> {
}
