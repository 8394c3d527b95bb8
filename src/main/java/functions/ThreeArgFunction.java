package functions;

/** Kotlin's Function3 under the name the code gives it; implementers and callers use its own method. */
public interface ThreeArgFunction extends kotlin.jvm.functions.Function3<Object, Object, Object, Object> {
}
