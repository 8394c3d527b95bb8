/*
 * Insets listener that chooses its handling by kind. Kind 0 sets bottom inset padding through the
 * fragment helper and returns the insets unchanged. Every other kind returns the result of
 * TestSuiteActivity.j for the view and insets.
 */
package app.framework.common.ui.reader_group;

import android.view.View;
import android.view.WindowInsets;

import com.ironsource.mediationsdk.testSuite.TestSuiteActivity;

public final class ReaderInsetsListener implements View.OnApplyWindowInsetsListener {
    public final int kind;

    public ReaderInsetsListener(final int n) {
        this.kind = n;
    }

    @Override
    public final WindowInsets onApplyWindowInsets(final View view, final WindowInsets windowInsets) {
        final int kind = this.kind;
        switch (kind) {
            default: {
                return TestSuiteActivity.j(view, windowInsets);
            }
            case 0: {
                ReaderGroupFragment.applyBottomInsetPadding(view, windowInsets);
                // Returns the same insets, so they are not consumed here.
                return windowInsets;
            }
        }
    }
}
