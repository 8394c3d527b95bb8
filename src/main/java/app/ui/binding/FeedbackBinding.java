/*
 * Binds the feedback screen's views from an already inflated root; no inflate method is offered
 * here. bind checks five children in order and throws a NullPointerException naming the first one
 * missing. Four of them are kept along with the root CoordinatorLayout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.hotbuku.hotbuku.R;

import androidx.viewbinding.ViewBinding;

public final class FeedbackBinding implements ViewBinding {

    @NonNull
    public final FrameLayout container;

    @NonNull
    public final TextView feedbackAction;

    @NonNull
    public final TextView feedbackActionMine;

    @NonNull
    public final CoordinatorLayout rootView;

    @NonNull
    public final Toolbar toolbar;

    public FeedbackBinding(@NonNull CoordinatorLayout rootView, @NonNull FrameLayout container, @NonNull TextView feedbackAction, @NonNull TextView feedbackActionMine, @NonNull Toolbar toolbar) {
        this.rootView = rootView;
        this.container = container;
        this.feedbackAction = feedbackAction;
        this.feedbackActionMine = feedbackActionMine;
        this.toolbar = toolbar;
    }

    @NonNull
    public static FeedbackBinding bind(@NonNull View rootView) {
        // The app bar must be present, but it is only checked and never stored in the binding.
        int id = R.id.appbar_layout;
        AppBarLayout appbarLayout = (AppBarLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.appbar_layout);
        String missingId;
        if (appbarLayout != null) {
            id = R.id.container;
            FrameLayout container = (FrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.container);
            if (container != null) {
                id = R.id.feedback_action;
                TextView feedbackAction = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.feedback_action);
                if (feedbackAction != null) {
                    id = R.id.feedback_action_mine;
                    TextView feedbackActionMine = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.feedback_action_mine);
                    if (feedbackActionMine != null) {
                        id = R.id.toolbar;
                        Toolbar toolbar = (Toolbar) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.toolbar);
                        if (toolbar != null) {
                            // The root is cast to CoordinatorLayout only after all children are
                            // found, so a different root type throws ClassCastException at this
                            // point.
                            return new FeedbackBinding((CoordinatorLayout) rootView, container, feedbackAction, feedbackActionMine, toolbar);
                        }
                    }
                }
            }
        }
        // getResourceName turns the failing id into its package:type/name form and throws
        // Resources.NotFoundException if the id is unknown.
        missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}
