package storage;

/** The event store that MediaSourceHolder's provider form hands to the tracker it builds. */
public interface Store {
}
