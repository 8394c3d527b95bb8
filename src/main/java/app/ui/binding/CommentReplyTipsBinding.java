/*
 * Wraps a layout whose root is a ConstraintLayout. bind checks that eight child IDs exist, in a
 * fixed order, but keeps only two of them: the comment_item_time text and the iv_comment_guide
 * image. The other six are required to be present yet get no field. The root is stored twice, as
 * rootView and as container, so both fields refer to the same view.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.hotbuku.hotbuku.R;
import androidx.viewbinding.ViewBindings;

import de.hdodenhof.circleimageview.CircleImageView;

import elritix.io.component.widget.CustomBoldTextView;

public final class CommentReplyTipsBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final TextView commentTime;

    @NonNull
    public final ImageView guideImage;

    /**
     * Parameter order differs from field order: the image comes first, then the text, then the
     * root twice. Swapping the two ConstraintLayout arguments has no effect only because bind
     * passes the same object for both.
     */
    public CommentReplyTipsBinding(@NonNull ImageView imageView, @NonNull TextView textView, @NonNull ConstraintLayout constraintLayout, @NonNull ConstraintLayout constraintLayout2) {
        this.rootView = constraintLayout;
        this.container = constraintLayout2;
        this.commentTime = textView;
        this.guideImage = imageView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }

    @NonNull
    public static CommentReplyTipsBinding bind(@NonNull View view) {
        // The cast comes before any lookup, so a root that is not a ConstraintLayout throws
        // ClassCastException before any missing child can be reported.
        ConstraintLayout constraintLayout = (ConstraintLayout) view;
        int i = R.id.comment_item_avatar;
        // Lookups whose result is only null-checked make those views mandatory without storing
        // them. If comment_item_avatar is absent, i still holds its ID and the exception names it.
        if (((CircleImageView) ViewBindings.findChildViewById(view, i)) != null) {
            i = R.id.comment_item_comment;
            if (((ConstraintLayout) ViewBindings.findChildViewById(view, i)) != null) {
                i = R.id.comment_item_content;
                if (((CustomBoldTextView) ViewBindings.findChildViewById(view, i)) != null) {
                    i = R.id.comment_item_like_num;
                    if (((AppCompatTextView) ViewBindings.findChildViewById(view, i)) != null) {
                        i = R.id.comment_item_name;
                        if (((TextView) ViewBindings.findChildViewById(view, i)) != null) {
                            i = R.id.comment_item_time;
                            TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
                            if (textView != null) {
                                i = R.id.comment_more;
                                if (((AppCompatImageButton) ViewBindings.findChildViewById(view, i)) != null) {
                                    i = R.id.iv_comment_guide;
                                    ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, i);
                                    if (imageView != null) {
                                        // constraintLayout is passed for both rootView and
                                        // container, so container is not a separate child of the
                                        // layout but the root itself.
                                        return new CommentReplyTipsBinding(imageView, textView, constraintLayout, constraintLayout);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
