package callbacks;

/** Kotlin's Function6 under the name the code gives it: told of a banner's visibility (type, id, position, flag, event id, group id). */
public interface BannerVisibleListener extends kotlin.jvm.functions.Function6<Object, Object, Object, Object, Object, Object, Object> {
}
