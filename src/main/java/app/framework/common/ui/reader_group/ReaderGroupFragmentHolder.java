package app.framework.common.ui.reader_group;

/**
 * Holds one final reference to a ReaderGroupFragment, set at construction.
 */
public final class ReaderGroupFragmentHolder
{
    public final ReaderGroupFragment fragment;
    
    public ReaderGroupFragmentHolder(final ReaderGroupFragment fragment) {
        this.fragment = fragment;
    }
}
