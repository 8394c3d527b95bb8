package app.framework.common.ui.reader_group;

/**
 * Told by the reader when it moves to another chapter: -1 the previous one, 1 the next one, 0 a
 * chapter opened in place; the listener then asks for the chapters around it.
 */
public interface ReaderStateListener
{
    void onChapterNavigate(int direction);

    /** The chapter shown changed, as the dispatcher reports it. */
    default void onChapterChanged(int direction) {
        onChapterNavigate(direction);
    }
}
