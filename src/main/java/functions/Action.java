package functions;

/** RxJava's Action under the name the code gives it; implementers and callers use its own method. */
public interface Action extends io.reactivex.functions.Action {
}
