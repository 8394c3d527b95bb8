/*
 * Runnable that calls show on the held HighlightController when run; every kind ends in the same
 * call.
 */
package group.deny.highlight;

import android.view.View;

public final class HighlightTask implements Runnable {
    public final int kind;
    public final View view;
    public final HighlightController highlighter;

    public HighlightTask(View view, HighlightController highlighter, int kind) {
        this.kind = kind;
        this.view = view;
        this.highlighter = highlighter;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                // getClass on System.out throws NullPointerException if System.out has been set to
                // null, and then show is never reached.
                System.out.getClass();
                this.highlighter.show();
                return;
            default:
                this.highlighter.show();
                return;
        }
    }
}
