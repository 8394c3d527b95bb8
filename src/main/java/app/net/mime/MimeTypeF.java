package app.net.mime;

/**
 * Stateless LoadState subtype; reuse the shared INSTANCE.
 */
public final class MimeTypeF extends LoadState {
    public static final MimeTypeF INSTANCE = new MimeTypeF();

    public MimeTypeF() {
    }
}
