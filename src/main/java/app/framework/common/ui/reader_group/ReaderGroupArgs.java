/*
 * Immutable holder grouping a fragment with a position and a tag, all set once in the constructor.
 */
package app.framework.common.ui.reader_group;

public final class ReaderGroupArgs
{
    public final ReaderGroupFragment fragment;
    public final int position;
    public final String tag;
    
    public ReaderGroupArgs(final ReaderGroupFragment fragment, final int position, final String tag) {
        this.fragment = fragment;
        this.position = position;
        this.tag = tag;
    }
}
