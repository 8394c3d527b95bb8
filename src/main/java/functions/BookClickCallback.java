package functions;

/** Kotlin's Function4 under the name the code gives it; implementers and callers use its own method. */
public interface BookClickCallback extends kotlin.jvm.functions.Function4<Object, Object, Object, Object, Object> {
}
