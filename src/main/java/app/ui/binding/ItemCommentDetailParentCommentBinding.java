/*
 * Wraps an inflated comment-row layout so its root and twelve child views are reachable as typed
 * fields. inflate expands the layout without attaching it, adds the root to the parent itself when
 * asked, then hands the root to bind. bind looks up each child by id through nested null checks
 * and calls the constructor only once every lookup has succeeded. The one-argument inflate passes
 * a null parent and false, so it never adds the root anywhere.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.hotbuku.hotbuku.R;
import androidx.viewbinding.ViewBindings;

import de.hdodenhof.circleimageview.CircleImageView;

import elritix.io.component.widget.CustomBoldTextView;

/**
 * Holds the views of one comment row under a LinearLayout root. Every child is required, and
 * instances come from bind, which throws rather than returning a partly filled binding.
 */
public final class ItemCommentDetailParentCommentBinding implements ViewBinding {
    /**
     * The view given to bind, cast to LinearLayout. getRoot returns it.
     */
    public final LinearLayout rootView;

    public final CircleImageView avatar;

    public final AppCompatImageView commentItemAvatarLevel;

    /**
     * Bound from comment_item_comment, a ConstraintLayout nested inside the row, not the row's
     * root.
     */
    public final ConstraintLayout commentLayout;

    public final CustomBoldTextView content;

    public final AppCompatTextView likeNum;

    public final TextView commentItemMe;

    public final TextView name;

    public final TextView commentItemParagraph;

    public final TextView time;

    public final AppCompatImageButton more;

    /**
     * Typed as plain View with no cast, so a view of any class carrying the divider id satisfies
     * bind.
     */
    public final View divider;

    public final AppCompatImageView userLevelIv;

    /**
     * Arguments follow the field order. Nothing here checks for null, so callers other than bind
     * must supply every view themselves.
     */
    public ItemCommentDetailParentCommentBinding(LinearLayout rootView, CircleImageView avatar,
            AppCompatImageView avatarLevel, ConstraintLayout commentLayout,
            CustomBoldTextView content, AppCompatTextView likeNum, TextView me,
            TextView name, TextView paragraph, TextView time,
            AppCompatImageButton more, View divider, AppCompatImageView userLevel) {
        this.rootView = rootView;
        this.avatar = avatar;
        this.commentItemAvatarLevel = avatarLevel;
        this.commentLayout = commentLayout;
        this.content = content;
        this.likeNum = likeNum;
        this.commentItemMe = me;
        this.name = name;
        this.commentItemParagraph = paragraph;
        this.time = time;
        this.more = more;
        this.divider = divider;
        this.userLevelIv = userLevel;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemCommentDetailParentCommentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemCommentDetailParentCommentBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is not passed on to the inflater, so a non-null parent only supplies
        // layout params here and is never attached by this call.
        View root = inflater.inflate(R.layout.item_comment_detail_parent_comment, parent, false);
        if (attachToParent) {
            // Reached only when attachToParent is true. parent must then be non-null, or addView
            // throws NullPointerException.
            parent.addView(root);
        }
        // addView runs before bind, so if bind throws, the root has already been added to the
        // parent.
        return bind(root);
    }

    /**
     * Checks each child in turn and stops at the first null. id is reassigned before each lookup
     * so the exception below names exactly the missing view. Reordering the steps changes which
     * name is reported when several are absent.
     */
    @NonNull
    public static ItemCommentDetailParentCommentBinding bind(@NonNull View rootView) {
        // Lookups run in this order: avatar, avatar level, comment, content, like count, me, name,
        // paragraph, time, more, divider, user level. When several views are missing, this order
        // decides which id appears in the message.
        int id = R.id.comment_item_avatar;
        CircleImageView avatar = (CircleImageView) ViewBindings.findChildViewById(rootView, id);
        if (avatar != null) {
            id = R.id.comment_item_avatar_level;
            // The avatar-level and user-level views are both AppCompatImageView, and the
            // constructor takes them by position, so swapping them still compiles but wires the
            // wrong view.
            AppCompatImageView avatarLevel = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (avatarLevel != null) {
                id = R.id.comment_item_comment;
                ConstraintLayout commentLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                if (commentLayout != null) {
                    id = R.id.comment_item_content;
                    // The cast runs before the null check, so a view with this id that is not a
                    // CustomBoldTextView throws ClassCastException instead of reaching the
                    // missing-view message.
                    CustomBoldTextView content = (CustomBoldTextView) ViewBindings.findChildViewById(rootView, id);
                    if (content != null) {
                        id = R.id.comment_item_like_num;
                        // Must be an AppCompatTextView or a subclass. A plain TextView with
                        // comment_item_like_num fails the cast.
                        AppCompatTextView likeNum = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                        if (likeNum != null) {
                            id = R.id.comment_item_me;
                            // Held locally as me and stored in the commentItemMe field.
                            TextView me = (TextView) ViewBindings.findChildViewById(rootView, id);
                            if (me != null) {
                                id = R.id.comment_item_name;
                                TextView name = (TextView) ViewBindings.findChildViewById(rootView, id);
                                if (name != null) {
                                    id = R.id.comment_item_paragraph;
                                    // Stored as commentItemParagraph. Four TextViews are passed
                                    // next to each other (me, name, paragraph, time), so their
                                    // argument order is not checked by the compiler.
                                    TextView paragraph = (TextView) ViewBindings.findChildViewById(rootView, id);
                                    if (paragraph != null) {
                                        id = R.id.comment_item_time;
                                        TextView time = (TextView) ViewBindings.findChildViewById(rootView, id);
                                        if (time != null) {
                                            id = R.id.comment_more;
                                            AppCompatImageButton more = (AppCompatImageButton) ViewBindings.findChildViewById(rootView, id);
                                            if (more != null) {
                                                id = R.id.divider;
                                                // No cast is applied here, so only a missing divider
                                                // id can fail this step.
                                                View divider = ViewBindings.findChildViewById(rootView, id);
                                                if (divider != null) {
                                                    id = R.id.user_level_iv;
                                                    AppCompatImageView userLevel = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
                                                    if (userLevel != null) {
                                                        // The root is cast only after every child passes. A
                                                        // root of another type therefore fails with
                                                        // ClassCastException, not with the missing-view
                                                        // message.
                                                        return new ItemCommentDetailParentCommentBinding((LinearLayout) rootView, avatar, avatarLevel, commentLayout, content, likeNum, me, name, paragraph, time, more, divider, userLevel);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached from any failed check. getResourceName turns the int id into its readable
        // resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
