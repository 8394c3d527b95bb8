package guard;

/** The synchronization guard that MediaSourceHolder's provider form hands to the tracker it builds. */
public interface Guard {
}
