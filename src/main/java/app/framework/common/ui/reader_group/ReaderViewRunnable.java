/*
 * Runnable on a ReaderView. Kind 0 runs the view's pending action through
 * ReaderView.performPendingAction. Any other kind requests a new layout pass.
 */
package app.framework.common.ui.reader_group;

public final class ReaderViewRunnable implements Runnable
{
    public final int kind;
    public final ReaderView view;
    
    public ReaderViewRunnable(final ReaderView view, final int kind) {
        this.kind = kind;
        this.view = view;
    }
    
    @Override
    public final void run() {
        final int kind = this.kind;
        final ReaderView view = this.view;
        switch (kind) {
            case 0: {
                ReaderView.performPendingAction(view);
                break;
            }
            default: {
                final int flag = ReaderView.DEFAULT_FLAG;
                // Only schedules a layout pass; measuring and layout happen later on the UI
                // thread.
                view.requestLayout();
                break;
            }
        }
    }
}
