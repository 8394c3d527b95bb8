package j3;

/** A listener handed to a ListenerAction. */
public interface Listener {
}
