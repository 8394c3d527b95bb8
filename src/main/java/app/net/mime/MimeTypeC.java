package app.net.mime;

/**
 * Stateless LoadState subtype; reuse the shared INSTANCE.
 */
public final class MimeTypeC extends LoadState {
    public static final MimeTypeC INSTANCE = new MimeTypeC();

    public MimeTypeC() {
    }
}
