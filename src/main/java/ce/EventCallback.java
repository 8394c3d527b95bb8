package ce;

/** Told of an Event. */
public interface EventCallback {
    void onEvent(Event event);
}
