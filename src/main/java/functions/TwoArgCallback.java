package functions;

/** Kotlin's Function2 under the name the code gives it; implementers and callers use its own method. */
public interface TwoArgCallback extends kotlin.jvm.functions.Function2<Object, Object, Object> {
}
