/*
 * Resolves a view with a ConstraintLayout root into a checkbox, a background view, and left and
 * right text buttons. bind requires six children by id, keeps four, and throws naming the first
 * one it does not find. The class has no inflate method, so callers inflate the layout themselves.
 */
package app.ui.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.hotbuku.hotbuku.R;
import androidx.viewbinding.ViewBindings;

public final class NoticeTipsBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final CheckBox noticeCheck;

    /**
     * Held as a plain View, so no cast is applied and any view type with id notice_tips_bg is
     * accepted.
     */
    public final View noticeTipsBg;

    public final TextView noticeTipsLeftBtn;

    public final TextView noticeTipsRightBtn;

    public NoticeTipsBinding(ConstraintLayout rootView, CheckBox noticeCheck,
                              View noticeTipsBg, TextView noticeTipsLeftBtn,
                              TextView noticeTipsRightBtn) {
        this.rootView = rootView;
        this.noticeCheck = noticeCheck;
        this.noticeTipsBg = noticeTipsBg;
        this.noticeTipsLeftBtn = noticeTipsLeftBtn;
        this.noticeTipsRightBtn = noticeTipsRightBtn;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static NoticeTipsBinding bind(@NonNull View rootView) {
        int id = R.id.notice_check;
        CheckBox noticeCheck = (CheckBox) ViewBindings.findChildViewById(rootView, id);
        if (noticeCheck != null) {
            // notice_content and notice_title must be present for binding to succeed, but they are
            // not stored, so code that needs them must look them up on rootView.
            id = R.id.notice_content;
            TextView noticeContent = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (noticeContent != null) {
                id = R.id.notice_tips_bg;
                View noticeTipsBg = ViewBindings.findChildViewById(rootView, id);
                if (noticeTipsBg != null) {
                    id = R.id.notice_tips_left_btn;
                    TextView noticeTipsLeftBtn = (TextView) ViewBindings.findChildViewById(rootView, id);
                    if (noticeTipsLeftBtn != null) {
                        id = R.id.notice_tips_right_btn;
                        TextView noticeTipsRightBtn = (TextView) ViewBindings.findChildViewById(rootView, id);
                        if (noticeTipsRightBtn != null) {
                            id = R.id.notice_title;
                            TextView noticeTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
                            if (noticeTitle != null) {
                                // The cast requires the passed root to be a ConstraintLayout; any
                                // other root type throws ClassCastException even when every child
                                // is present.
                                return new NoticeTipsBinding((ConstraintLayout) rootView, noticeCheck, noticeTipsBg, noticeTipsLeftBtn, noticeTipsRightBtn);
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
