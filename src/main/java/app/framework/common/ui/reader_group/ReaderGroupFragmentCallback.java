package app.framework.common.ui.reader_group;

import callback.FragmentCallback;

/**
 * FragmentCallback that only keeps a final reference to its fragment and declares no methods
 * itself.
 */
public final class ReaderGroupFragmentCallback implements FragmentCallback
{
    public final ReaderGroupFragment fragment;
    
    public ReaderGroupFragmentCallback(final ReaderGroupFragment fragment) {
        this.fragment = fragment;
    }
}
