/*
 * Click listener whose behaviour is chosen by the constructor used. Kind 0 runs a reader action
 * for an index and string after login, then calls a on the layer with true. Kind 1 forwards a
 * carousel book's position and data to the adapter's listener and reports the click for tracking.
 * Kind 2 hands the click to a new ReaderMenuClickListener with the stored action id. The fields
 * are shared slots whose types depend on kind and are cast back in onClick.
 */
package app.framework.common.ui.reader_group;

import android.view.View;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import app.listener.BookClickListener;
import app.model.ExitReaderRecommendBook;
import app.reader.dialog.BookCarouselAdapter;
import app.reader.dialog.ReaderViewHolder;

public final class ReaderClickListener implements View.OnClickListener {
    /**
     * 0, 1 or 2, fixed by the constructor; it chooses the branch in onClick.
     */
    public final int kind;
    /**
     * Holds the fragment for kinds 0 and 2 and the adapter for kind 1.
     */
    public final Object target;
    /**
     * The item index for kinds 0 and 1, and the action id for kind 2.
     */
    public final int position;
    public final Object item;
    public final Object extra;

    /**
     * Kind 1: item holds the view holder and extra holds the recommended book.
     */
    public ReaderClickListener(final BookCarouselAdapter bookCarouselAdapter, final ReaderViewHolder readerViewHolder, final int position, final ExitReaderRecommendBook exitReaderRecommendBook) {
        this.kind = 1;
        this.target = bookCarouselAdapter;
        this.item = readerViewHolder;
        this.position = position;
        this.extra = exitReaderRecommendBook;
    }

    /**
     * Kind 0: item holds the string and extra holds the layer called once the task is queued.
     */
    public ReaderClickListener(final ReaderGroupFragment readerGroupFragment, final int index, final String s, final per.goweii.anylayer.c extra) {
        this.kind = 0;
        this.target = readerGroupFragment;
        this.position = index;
        this.item = s;
        this.extra = extra;
    }

    /**
     * Kind 2: the fragment's own buttons and panels, by the action id that ReaderMenuClickListener
     * handles.
     */
    public ReaderClickListener(final ReaderGroupFragment readerGroupFragment, final int actionId) {
        this.kind = 2;
        this.target = readerGroupFragment;
        this.position = actionId;
        this.item = null;
        this.extra = null;
    }

    @Override
    public final void onClick(final View view) {
        final int kind = this.kind;
        final int index = this.position;
        // Kinds other than 0 and 2 reach default; the constructors set only 0, 1 and 2, so default
        // handles kind 1.
        switch (kind) {
            case 0: {
                final ReaderGroupFragment fragment = (ReaderGroupFragment)this.target;
                final String s = (String)this.item;
                final per.goweii.anylayer.c layer = (per.goweii.anylayer.c)this.extra;
                // Set before runAfterLogin, so the flag is already true when the fragment resumes
                // after the login step.
                fragment.isFirstResume = true;
                fragment.runAfterLogin(100, "reader", new ReaderActionTask(fragment, index, s, 0));
                layer.a(true);
                break;
            }
            case 2: {
                // A new listener is made on each click, so no state carries over between clicks.
                new ReaderMenuClickListener((ReaderGroupFragment) this.target, index).onClick(view);
                break;
            }
            default: {
                final BookCarouselAdapter adapter = (BookCarouselAdapter)this.target;
                final ReaderViewHolder holder = (ReaderViewHolder)this.item;
                final ExitReaderRecommendBook book = (ExitReaderRecommendBook)this.extra;
                final BookClickListener listener = adapter.listener;
                // With no listener set, nothing is forwarded, but the click is still tracked.
                if (listener != null) {
                    final View itemView = holder.itemView;
                    listener.onItemClick(index, book);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                break;
            }
        }
    }
}
