package app.net.mime;

/**
 * Stateless LoadState subtype; reuse the shared INSTANCE.
 */
public final class MimeTypeB extends LoadState {
    public static final MimeTypeB INSTANCE = new MimeTypeB();

    public MimeTypeB() {
    }
}
