/*
 * Holds typed references to the views of item_comment_detail_reply_title. inflate builds that
 * layout and hands its root to bind. bind looks up three text views by id and either returns a
 * binding or throws, naming the first view it did not find. The object keeps no other state, and
 * its fields are fixed at construction.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.hotbuku.hotbuku.R;
import androidx.viewbinding.ViewBindings;

public final class CommentSortBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final AppCompatTextView commentsSize;

    public final AppCompatTextView sortLatest;

    public final AppCompatTextView sortLiked;

    /**
     * Arguments come in a different order from the fields: sortLatest, sortLiked, then
     * commentsSize. bind passes them in that order, so code that builds one directly must match
     * it.
     */
    public CommentSortBinding(ConstraintLayout rootView,
                               AppCompatTextView sortLatest, AppCompatTextView sortLiked,
                               AppCompatTextView commentsSize) {
        this.rootView = rootView;
        this.commentsSize = commentsSize;
        this.sortLatest = sortLatest;
        this.sortLiked = sortLiked;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static CommentSortBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CommentSortBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with false still lets the parent supply layout params, and attaching is done
        // by addView below, so a true flag needs a non-null parent.
        View root = inflater.inflate(R.layout.item_comment_detail_reply_title, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CommentSortBinding bind(@NonNull View rootView) {
        // id always holds the last id tried, so the exception names the view whose lookup returned
        // null; if comment_sort_latest is found but comment_sort_liked is not, the message names
        // comment_sort_liked.
        int id = R.id.comment_sort_latest;
        AppCompatTextView sortLatest = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
        if (sortLatest != null) {
            id = R.id.comment_sort_liked;
            AppCompatTextView sortLiked = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (sortLiked != null) {
                id = R.id.comments_size;
                AppCompatTextView commentsSize = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                if (commentsSize != null) {
                    return new CommentSortBinding((ConstraintLayout) rootView, sortLatest, sortLiked, commentsSize);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
