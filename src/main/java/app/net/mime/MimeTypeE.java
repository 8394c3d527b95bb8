package app.net.mime;

/**
 * Stateless LoadState subtype; reuse the shared INSTANCE.
 */
public final class MimeTypeE extends LoadState {
    public static final MimeTypeE INSTANCE = new MimeTypeE();

    public MimeTypeE() {
    }
}
