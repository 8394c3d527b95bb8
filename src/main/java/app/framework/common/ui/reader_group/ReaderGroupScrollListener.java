/*
 * Keeps the fragment's visible range in step with list scrolling and refreshes the next-chapter
 * navigation visibility. It refreshes at the top, at the bottom, when the range is marked dirty,
 * and whenever scrolling stops.
 */
package app.framework.common.ui.reader_group;

import android.widget.AbsListView;

public final class ReaderGroupScrollListener implements AbsListView.OnScrollListener
{
    public final ReaderGroupFragment fragment;
    
    public ReaderGroupScrollListener(final ReaderGroupFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public final void onScroll(final AbsListView absListView, final int rangeStart, final int n, final int rangeAnchor) {
        // The arguments are the first visible item, the visible count and the total. A total of 0
        // (empty list) changes nothing.
        if (rangeAnchor > 0) {
            final int n2 = rangeStart + 1;
            final ReaderGroupFragment fragment = this.fragment;
            fragment.rangeStart = n2;
            // Example: first 0, count 5, total 20 gives rangeStart 1 and rangeEnd 5; since
            // rangeStart is 1, navigation is refreshed.
            fragment.rangeEnd = rangeStart + n;
            fragment.rangeAnchor = rangeAnchor;
            // Refreshes when dirty, at the first item, or when the last visible item reaches the
            // total.
            if (fragment.rangeDirty || n2 == 1 || n + rangeStart == rangeAnchor) {
                fragment.rangeDirty = false;
                ReaderGroupFragment.updateNavVisibility(fragment, ReaderGroupFragment.isNextChapterInRange(fragment));
            }
        }
    }
    
    @Override
    public final void onScrollStateChanged(final AbsListView absListView, final int n) {
        // 0 is AbsListView's idle state, so navigation is rechecked once scrolling stops.
        if (n == 0) {
            final ReaderGroupFragment fragment = this.fragment;
            ReaderGroupFragment.updateNavVisibility(fragment, ReaderGroupFragment.isNextChapterInRange(fragment));
        }
    }
}
