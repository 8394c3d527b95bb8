/*
 * Exposes a single getter that returns a CommentDialogFragment.
 */
package app.net.http;

public interface ValuesProvider {
    CommentDialogFragment getValues();
}
