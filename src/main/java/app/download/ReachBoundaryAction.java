/*
 * Turns a reader-menu callback into a chapter jump. invoke reaches the reader fragment through the
 * setting view's menu listener and ignores the call while that fragment is loading. Otherwise it
 * either stores and loads the neighbouring chapter id or passes a boundary message string with the
 * fragment's context to c.O.
 */
package app.download;

import app.framework.common.ui.reader_group.ReaderEventListener;
import app.framework.common.ui.reader_group.ReaderGroupFragment;

import com.hotbuku.hotbuku.R;
import com.alvozo.app.ui.reader.ReaderSettingView;

import kotlin.Unit;
import functions.Callback2;

// Index 0 opens the next chapter, any other index the previous one; at the book's ends a message is shown instead.
public final class ReachBoundaryAction implements Callback2 {

    /**
     * Fixed at construction and read only by the switch in invoke, where negative values also fall
     * to the default branch.
     */
    public final int index;

    public final ReaderSettingView settingView;

    public ReachBoundaryAction(ReaderSettingView readerSettingView, int i) {
        this.index = i;
        this.settingView = readerSettingView;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.index;
        Unit unit = (Unit) obj;
        switch (i) {
            case 0: {
                // A null listener means nothing happens and Unit is still returned; a non-null
                // listener must be a ReaderEventListener or the cast throws ClassCastException.
                ReaderGroupCallback b = this.settingView.getMenuListener();
                if (b != null) {
                    ReaderGroupFragment fragment = ((ReaderEventListener) b).getFragment();
                    // A jump requested while a chapter is still loading is dropped, not queued.
                    if (!fragment.isLoading()) {
                        Integer nextChapterId = fragment.getReaderViewModel().currentChapter().getNextChapterId();
                        if (nextChapterId == null) {
                            com.bumptech.glide.c.O(fragment.requireContext(), fragment.getString(R.string.message_reach_ending));
                        } else {
                            // The id is stored on the fragment first, and the next line passes the
                            // stored value back through getTargetChapterId rather than the local.
                            fragment.setTargetChapterId(nextChapterId);
                            fragment.getReaderViewModel().loadChapter(0L, fragment.getTargetChapterId(), false);
                        }
                    }
                }
                // Unit is returned on every path, including the null-listener and loading cases.
                return Unit.INSTANCE;
            }
            default: {
                ReaderGroupCallback b2 = this.settingView.getMenuListener();
                if (b2 != null) {
                    ReaderGroupFragment fragment = ((ReaderEventListener) b2).getFragment();
                    if (!fragment.isLoading()) {
                        Integer prevChapterId = fragment.getReaderViewModel().currentChapter().getPrevChapterId();
                        if (prevChapterId == null) {
                            com.bumptech.glide.c.O(fragment.requireContext(), fragment.getString(R.string.message_reach_starting));
                        } else {
                            fragment.setTargetChapterId(prevChapterId);
                            fragment.getReaderViewModel().loadChapter(0L, fragment.getTargetChapterId(), false);
                        }
                    }
                }
                return Unit.INSTANCE;
            }
        }
    }
}
